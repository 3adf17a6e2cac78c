package com.soltanor.chatbot.sdk.core.sender;

import com.soltanor.chatbot.sdk.core.RunnablesQueue;
import com.soltanor.chatbot.sdk.core.SdkEvents;
import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.bus.BusEvent;
import com.soltanor.chatbot.sdk.core.model.Sendable;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.soltanor.chatbot.sdk.core.storage.SendableMessageStore;
import com.squareup.moshi.Moshi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Sends user questions, keeping each in SendableMessageStore until the server accepts it, and
 * stores the messages the server returns.
 */
public class MessageSender extends Sender {

    private SendableMessageStore sendableMessageStore;
    private MessageStore messageStore;


    public MessageSender(SoltaNorBus bus, Moshi moshi, SoltaNorApi api, RunnablesQueue runnablesQueue,
                         SendableMessageStore sendableMessageStore, MessageStore messageStore) {
        super(bus ,runnablesQueue, api);
        this.sendableMessageStore = sendableMessageStore;
        this.messageStore=messageStore;
    }

    public MessageSender() {

    }


    public void sendMessage(
            String userId, String body, long clientTempId, String category, String filter, String hospitalNum, String questionJson) {
        send(SendableMessage.ofSpot(userId, body, clientTempId, category, filter, hospitalNum, questionJson));
    }


    /**
     * Stores the message as queued. If a stored copy exists, attempts becomes its count plus
     * one and the failure message is cleared. Returns null for other Sendable types, which sendNow
     * then ignores.
     */
    @Override
    protected Sendable addToDB(Sendable sendable) {
        SendableMessage messageSendable=null;
        if (sendable instanceof SendableMessage) {
            SendableMessage sendableMessage = (SendableMessage) sendable;
            SendableMessage.Builder builder = sendableMessage.toBuilder();
            SendableMessage existingMessageSendable = sendableMessageStore.existing(sendableMessage);

            if (existingMessageSendable != null) {
                Timber.d("Found existing sendable -- %s", existingMessageSendable);
                // Update any existing message specific fields.
                builder.attempts(existingMessageSendable.attempts() + 1).failureMessage("");
            }
            // Create a sendable and broadcast that it's been stored.

            messageSendable = builder.status(Sendable.STATUS_QUEUED).build();
            // SENDABLE_ENQUEUED is broadcast before the row is added to the store.
            bus.send(BusEvent.create(SdkEvents.SENDABLE_ENQUEUED, messageSendable));
            // Store the builder.
            sendableMessageStore.add(messageSendable);
        }
        return messageSendable;
    }


    /**
     * StringUtils.equals is null-safe, so two null unique keys count as the same.
     */
    @Override
    protected boolean areTwoSendablesExactlySame(Sendable sendableOne, Sendable sendableTwo) {
        return StringUtils.equals(sendableOne.uniqueKey(), sendableTwo.uniqueKey());
    }

    @Override
    protected void sendNow(Sendable sendable) {
        if (sendable instanceof SendableMessage) {
            sendMessageToServer((SendableMessage) sendable);
        }
    }



    private void sendMessageToServer(SendableMessage sendableMessage) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendableMessage.questonJsonString());
            Call call;
            if (sendableMessage.userId() != null)
                call = api.createQuestionJson(body);
            else
                call = null;
            Response response = call.execute();
            // On success the stored copy is removed and a succeeded copy is broadcast before the
            // returned messages are handled.
            if (response.isSuccessful()) {
                sendableMessageStore.remove(sendableMessage);
                bus.send(BusEvent.create(SdkEvents.SENDABLE_COMPLETED_SUCCEEDED, sendableMessage.toBuilder().status(Sendable.STATUS_COMPLETED_SUCCEEDED).build()));
                // The body is passed to the message store as a list before it is also broadcast as
                // NEW_MESSAGE_RECEIVED.
                messageStore.addMessages((List) response.body());
                bus.send(BusEvent.create(SdkEvents.NEW_MESSAGE_RECEIVED, response.body()));
            } else {
                String failureMessage = response.errorBody() != null ? response.errorBody().string() : null;
                SendableMessage failedSendable = sendableMessage.toBuilder().failureMessage(failureMessage).status(Sendable.STATUS_COMPLETED_FAILED).build();
                sendableMessageStore.add(failedSendable);
                bus.send(BusEvent.create(SdkEvents.SENDABLE_COMPLETED_FAILED, failedSendable));
            }
        } catch (Exception e) {
            // Any exception, including one from reading the error body or storing the returned
            // messages, stores a failed copy with the exception's message.
            Timber.e(e, "Error occurred, send message");
            SendableMessage failedSendable = sendableMessage.toBuilder().failureMessage(e.getLocalizedMessage()).status(Sendable.STATUS_COMPLETED_FAILED).build();
            sendableMessageStore.add(failedSendable);
            bus.send(BusEvent.create(SdkEvents.SENDABLE_COMPLETED_FAILED, failedSendable));
        }

    }


}
