/*
 * Builds the chat list's data set directly, with no screen, from both kinds of row: server
 * messages and locally queued questions. It checks the order the data set keeps, and that a queued
 * question is replaced once the server's copy of that question arrives.
 */
package com.soltanor.chatbot.app.home;

import static org.junit.Assert.assertEquals;

import com.soltanor.chatbot.app.home.adapter.BotMessageAdapter;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterDataSet;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;
import com.soltanor.chatbot.app.rxevent.RxEventBus;
import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.Sendable;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat list's rows: their order, and a question's queued row matched with the server's copy of it. */
@RunWith(RobolectricTestRunner.class)
public class MessageRowsTest {

    @Test
    public void rowsFollowTheServerOrderAndAnAnsweredQuestionTakesItsQueuedRowsPlace() {
        // An empty data set bound to a fresh adapter and event bus.
        MessageAdapterDataSet rows = MessageAdapterDataSet.createWithEmptyData(new BotMessageAdapter(new RxEventBus()));
        // Added out of order as 30, 10, 20; they are expected back as m10 m20 m30.
        rows.addData(Arrays.asList(message(30, null), message(10, null), message(20, null)));
        // A failed question stays in the list, after every message.
        rows.addItem(question(500, Sendable.STATUS_COMPLETED_FAILED));
        // Queued, then succeeded, under the same client id 700. Message 40 carries client id 700,
        // and q700 is absent from the expected order.
        rows.addItem(question(700, Sendable.STATUS_QUEUED));
        rows.addItem(question(700, Sendable.STATUS_COMPLETED_SUCCEEDED));
        rows.addItem(message(40, 700L));
        rows.addItem(message(41, null));
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            MessageAdapterRow row = rows.get(i);
            // Labels each row with "m" and its message id, or with "q" and its client id.
            order.append(row.isMessage() ? "m" : "q").append(row.isMessage() ? row.id() : row.clientTmpId()).append(' ');
        }
        assertEquals("m10 m20 m30 m40 m41 q500 ", order.toString());
    }

    private static MessageAdapterRow message(long id, Long clientId) {
        // createdAt is 1000 + id, so creation order and id order agree.
        return MessageAdapterRow.ofMessage(BotMessage.builder().id(id).body("m" + id).employeeId("local-user")
                .createdAt(1000L + id).clientTempId(clientId).answerCount(1L).category("FIDO").build());
    }

    private static MessageAdapterRow question(long clientId, int status) {
        // Built through ofSpot, then copied with the status under test.
        SendableMessage asked = SendableMessage.ofSpot("local-user", "q" + clientId, clientId, "FIDO", "3", "1181", "{}");
        return MessageAdapterRow.ofSendableMessage(asked.toBuilder().status(status).build());
    }
}
