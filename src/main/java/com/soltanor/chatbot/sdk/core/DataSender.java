/*
 * Builds one MessageSender and one FeedbackSender from the three dependency components and hands
 * them out. Both senders get the same bus, Moshi instance, API, send queue and message store from
 * the components. They differ only in which sendable store each receives. The constructor is
 * package-private, so instances are made within this package, and each accessor returns the same
 * instance on every call.
 */
package com.soltanor.chatbot.sdk.core;

import com.soltanor.chatbot.sdk.core.di.component.ApiComponent;
import com.soltanor.chatbot.sdk.core.di.component.CommonConfigComponent;
import com.soltanor.chatbot.sdk.core.di.component.SdkComponent;
import com.soltanor.chatbot.sdk.core.sender.FeedbackSender;
import com.soltanor.chatbot.sdk.core.sender.MessageSender;

public class DataSender {

    private final ApiComponent apiComponent;
    private final CommonConfigComponent commonConfigComponent;
    private final SdkComponent sdkComponent;
    private final MessageSender messageSender;
    private final FeedbackSender feedbackSender;

    DataSender(ApiComponent apiComponent, CommonConfigComponent commonConfigComponent, SdkComponent sdkComponent) {
        this.apiComponent = apiComponent;
        this.commonConfigComponent = commonConfigComponent;
        this.sdkComponent = sdkComponent;
        // Argument order differs between the two senders: this one takes the sendable message
        // store before the message store, while the feedback sender takes the message store before
        // the sendable feedback store.
        this.messageSender = new MessageSender(sdkComponent.getSoltaNorBus(), sdkComponent.getMoshi(), apiComponent.getSoltaNorApi(), commonConfigComponent.getSendQueue(), commonConfigComponent.getSendableMessageStore(), commonConfigComponent.getMessageStore());
        this.feedbackSender = new FeedbackSender(sdkComponent.getSoltaNorBus(), sdkComponent.getMoshi(), apiComponent.getSoltaNorApi(), commonConfigComponent.getSendQueue(), commonConfigComponent.getMessageStore(), commonConfigComponent.getSendableFeedbackStore());
    }

    public MessageSender forMessages() {
        return messageSender;
    }

    public FeedbackSender forFeedbacks() {
        return feedbackSender;
    }
}
