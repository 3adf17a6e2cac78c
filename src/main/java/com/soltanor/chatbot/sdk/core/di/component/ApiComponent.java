/*
 * Child component built from ApiModule under a per-user component. It exposes two API clients, a
 * Utils and three request objects. In DaggerSdkComponent the API clients and their HTTP client are
 * cached once per instance, while Utils and the request objects are built anew on each call.
 */
package com.soltanor.chatbot.sdk.core.di.component;

import com.soltanor.chatbot.sdk.core.Utils;
import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.api.SoltaNorHistoryApi;
import com.soltanor.chatbot.sdk.core.api.ConversationsRequest;
import com.soltanor.chatbot.sdk.core.api.SendFeedbackRequest;
import com.soltanor.chatbot.sdk.core.api.SendQuestionRequest;
import com.soltanor.chatbot.sdk.core.di.PerConfig;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule;

import dagger.Subcomponent;

@PerConfig
@Subcomponent(modules = {ApiModule.class})
public interface ApiComponent {

    SoltaNorApi getSoltaNorApi();

    SoltaNorHistoryApi getSoltaNorHistoryApi();

    Utils getSoltaNorUtils();

    SendQuestionRequest sendQuestionRequest();

    SendFeedbackRequest sendFeedbackRequest();

    ConversationsRequest messagesRequest();
}
