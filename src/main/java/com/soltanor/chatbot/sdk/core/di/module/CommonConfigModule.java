/*
 * Dagger module that supplies the per-user objects: the config handed in at construction, a named
 * send queue and three stores. All three stores are built over the same SoltaNorDbManager and
 * Moshi drawn from the graph. Every method is marked @PerUserScope, so a component carrying that
 * scope reuses one instance of each for its lifetime.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.SoltaNorConfig;
import com.soltanor.chatbot.sdk.core.RunnablesQueue;
import com.soltanor.chatbot.sdk.core.di.PerUserScope;
import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.soltanor.chatbot.sdk.core.storage.SendableFeedbackStore;
import com.soltanor.chatbot.sdk.core.storage.SendableMessageStore;
import com.squareup.moshi.Moshi;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CommonConfigModule {

    public static final String SEND_QUEUE = "SendersQueue";
    /**
     * Set once in the constructor; the config binding below returns this same object rather than a
     * copy.
     */
    private final SoltaNorConfig soltanorConfig;

    public CommonConfigModule(SoltaNorConfig soltanorConfig) {
        this.soltanorConfig = soltanorConfig;
    }

    @PerUserScope
    @Provides
    @Named(SEND_QUEUE)
    RunnablesQueue provideSendQueue() {
        return new RunnablesQueue(SEND_QUEUE, 10);
    }

    /**
     * Returns the object passed to the constructor, so every per-user consumer sees that one
     * config.
     */
    @PerUserScope
    @Provides
    SoltaNorConfig provideSoltanorConfig() {
        return soltanorConfig;
    }

    /**
     * Uses the db manager and Moshi from the graph rather than creating its own.
     */
    @PerUserScope
    @Provides
    MessageStore provideMessageStore(SoltaNorDbManager soltanorDbManager, Moshi moshi) {
        return new MessageStore(soltanorDbManager, moshi);
    }

    @PerUserScope
    @Provides
    SendableMessageStore provideSendableMessageStore(SoltaNorDbManager soltanorDbManager, Moshi moshi) {
        return new SendableMessageStore(soltanorDbManager, moshi);
    }

    @PerUserScope
    @Provides
    SendableFeedbackStore provideSendableFeedbackStore(SoltaNorDbManager soltanorDbManager, Moshi moshi) {
        return new SendableFeedbackStore(soltanorDbManager, moshi);
    }
}
