/*
 * Round-trips one answer, with every builder field set, through the shared SDK's message store. It
 * reads the answer back by id, by category and in the full list, relying on BotMessage equality to
 * cover every field.
 */
package com.soltanor.chatbot.sdk.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.model.BotMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    @Test
    public void aStoredMessageReadsBackWithEveryField() {
        // The current time as id keeps this message apart from others the shared store may already
        // hold; parentId is derived from it.
        long id = System.currentTimeMillis();
        BotMessage answer = BotMessage.builder().id(id).body("Ask the IT service desk.").employeeId("spot").answerCount(1L)
                .clientTempId(77L).feedback("negative").feedbackContent("incorrect answer").createdAt(1700000000L)
                .parentId(id - 1).category("FIDO").build();
        MessageStore store = SoltaNor.storage().messages();
        store.addMessages(Collections.singletonList(answer));
        assertEquals(answer, store.getMessage(id));
        // The category lookup uses the same "FIDO" value set on the builder.
        assertTrue(store.getMessageCategoryWise("FIDO").contains(answer));
        assertTrue(store.allMessages().contains(answer));
    }
}
