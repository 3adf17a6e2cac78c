package com.soltanor.chatbot.sdk.core.sender;

import com.soltanor.chatbot.sdk.core.RunnablesQueue;
import com.soltanor.chatbot.sdk.core.SdkEvents;
import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.bus.BusEvent;
import com.soltanor.chatbot.sdk.core.model.Sendable;
import com.soltanor.chatbot.sdk.core.model.SendableFeedback;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.soltanor.chatbot.sdk.core.storage.SendableFeedbackStore;
import com.squareup.moshi.Moshi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Sends thumbs-up and thumbs-down feedback, keeping each one in SendableFeedbackStore until the
 * server accepts it.
 */
public class FeedbackSender extends Sender {

    private MessageStore messageStore;
    private SendableFeedbackStore sendableFeedbackStore;

    public FeedbackSender(SoltaNorBus bus, Moshi moshi, SoltaNorApi api, RunnablesQueue runnablesQueue,
                      MessageStore messageStore, SendableFeedbackStore sendableFeedbackStore) {
        super(bus, runnablesQueue, api);
        this.messageStore=messageStore;
        this.sendableFeedbackStore = sendableFeedbackStore;
    }

    public void sendFeedbackUp(long messageId, String content, String feedbackJson) {
        send(SendableFeedback.ofThumpsUp(messageId, content, feedbackJson));
    }

    public void sendFeedbackDown(long messageId, String content, String feedbackJson) {
        send(SendableFeedback.ofThumpsDown(messageId, content, feedbackJson));
    }

    /**
     * Stores the feedback as queued. If a stored copy exists, attempts becomes its count plus
     * one and the failure message is cleared, so retries keep counting. Returns null for other
     * Sendable types, which sendNow then ignores.
     */
    @Override
    protected Sendable addToDB(Sendable sendable) {
        SendableFeedback feedbackSendable=null;
        if (sendable instanceof SendableFeedback) {
            SendableFeedback sendableFeedback = (SendableFeedback) sendable;
            SendableFeedback.Builder builder = sendableFeedback.toBuilder();
            SendableFeedback existingFeedbackSendable = sendableFeedbackStore.existing(sendableFeedback);
            if (existingFeedbackSendable != null) {
                Timber.d("Found existing sendable -- %s", existingFeedbackSendable);
                // Update any existing message specific fields.
                builder.attempts(existingFeedbackSendable.attempts() + 1).failureMessage("");
            }
            feedbackSendable = builder.status(Sendable.STATUS_QUEUED).build();
            // SENDABLE_ENQUEUED is broadcast before the row is added to the store.
            bus.send(BusEvent.create(SdkEvents.SENDABLE_ENQUEUED, feedbackSendable));
            // Store the builder.
            sendableFeedbackStore.add(feedbackSendable);
        }
        return feedbackSendable;
    }


    @Override
    protected boolean areTwoSendablesExactlySame(Sendable sendableOne, Sendable sendableTwo) {
        return StringUtils.equals(sendableOne.uniqueKey(), sendableTwo.uniqueKey());
    }

    @Override
    protected void sendNow(Sendable sendable) {
        if (sendable instanceof SendableFeedback) {
            sendFeedbackMessageToServer((SendableFeedback) sendable);
        }
    }



    private void sendFeedbackMessageToServer(SendableFeedback sendableFeedback) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendableFeedback.feedackJsonString());
            Call call;
            if (sendableFeedback.messageId() != 0)
                call = api.createFeedbackJson(body);
            else
                call = null;
            Response response = call.execute();
            // Success removes the stored copy, then broadcasts a succeeded copy as
            // SENDABLE_COMPLETED_SUCCEEDED and the response body as NEW_FEEDBACK_ADDED.
            if (response.isSuccessful()) {
                sendableFeedbackStore.remove(sendableFeedback);
                bus.send(BusEvent.create(SdkEvents.SENDABLE_COMPLETED_SUCCEEDED, sendableFeedback.toBuilder().status(Sendable.STATUS_COMPLETED_SUCCEEDED).build()));
                bus.send(BusEvent.create(SdkEvents.NEW_FEEDBACK_ADDED, response.body()));
            } else {
                // The error body text, or null if there is none, becomes the failure message of
                // the failed copy.
                String failureMessage = response.errorBody() != null ? response.errorBody().string() : null;
                SendableFeedback failedSendable = sendableFeedback.toBuilder().failureMessage(failureMessage).status(Sendable.STATUS_COMPLETED_FAILED).build();
                sendableFeedbackStore.add(failedSendable);
                bus.send(BusEvent.create(SdkEvents.SENDABLE_COMPLETED_FAILED, failedSendable));
            }
        } catch (Exception e) {
            // Any exception, including one from reading the error body, stores a failed copy
            // carrying the exception's message, which may be null.
            Timber.e(e, "Error occurred, update row");
            SendableFeedback failedSendable = sendableFeedback.toBuilder().failureMessage(e.getLocalizedMessage()).status(Sendable.STATUS_COMPLETED_FAILED).build();
            sendableFeedbackStore.add(failedSendable);
            bus.send(BusEvent.create(SdkEvents.SENDABLE_COMPLETED_FAILED, failedSendable));
        }

    }

}
