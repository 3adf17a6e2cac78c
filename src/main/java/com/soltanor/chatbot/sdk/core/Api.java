/*
 * Hands out the SDK's three request objects, and each call is delegated to the ApiComponent given
 * at construction. The constructor is package-private, so only code in this package, such as
 * SoltaNorSdk on each config, creates an instance.
 */
package com.soltanor.chatbot.sdk.core;

import com.soltanor.chatbot.sdk.core.api.ConversationsRequest;
import com.soltanor.chatbot.sdk.core.api.SendFeedbackRequest;
import com.soltanor.chatbot.sdk.core.api.SendQuestionRequest;
import com.soltanor.chatbot.sdk.core.di.component.ApiComponent;

public class Api {

    private ApiComponent apiComponent;

    Api(ApiComponent apiComponent) {
        this.apiComponent = apiComponent;
    }

    public SendQuestionRequest sendQuestionRequest() {
        return apiComponent.sendQuestionRequest();
    }

    public SendFeedbackRequest sendFeedbackRequest() {
        return apiComponent.sendFeedbackRequest();
    }

    public ConversationsRequest messagesRequest() {
        return apiComponent.messagesRequest();
    }
}
