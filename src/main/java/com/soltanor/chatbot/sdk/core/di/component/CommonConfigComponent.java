/*
 * Per-user child of the root component, built from CommonConfigModule and scoped with
 * PerUserScope, so its config, send queue and stores are cached once per instance. It also hands
 * out the root's shared preferences, and plus(ApiModule) opens an API child that uses this
 * instance's config and message store.
 */
package com.soltanor.chatbot.sdk.core.di.component;

import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.SoltaNorConfig;
import com.soltanor.chatbot.sdk.core.RunnablesQueue;
import com.soltanor.chatbot.sdk.core.di.PerUserScope;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.soltanor.chatbot.sdk.core.storage.SendableFeedbackStore;
import com.soltanor.chatbot.sdk.core.storage.SendableMessageStore;

import dagger.Subcomponent;

import javax.inject.Named;

@PerUserScope
@Subcomponent(modules = {CommonConfigModule.class})
public interface CommonConfigComponent {

    SharedPreferences getSharedPreferences();

    SoltaNorConfig getConfig();

    // The binding is found by this name as well as by its type.
    @Named("SendersQueue")
    RunnablesQueue getSendQueue();

    MessageStore getMessageStore();

    SendableMessageStore getSendableMessageStore();

    SendableFeedbackStore getSendableFeedbackStore();

    ApiComponent plus(ApiModule apiModule);
}
