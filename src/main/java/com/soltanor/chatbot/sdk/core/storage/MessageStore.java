/*
 * Persists chat messages in a local SQLite table and reads them back as BotMessage objects.
 * addMessages writes a list by running one compiled insert per message inside a single
 * transaction. Each read runs a generated query, maps every cursor row to a MessageDbModel with
 * the matching mapper, and copies its ten fields into a BotMessage through dbModelToMessageModel.
 * Every read closes its cursor in a finally block and logs failures instead of throwing them, so
 * callers get an empty or partial list, or null, rather than an exception.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The type Message store.
 */
public class MessageStore {

    /**
     * Shared log text for the catch blocks that log and swallow mapping and other failures.
     */
    private static final String EXCEPTION = "Exception during parsing";
    private SoltaNorDbManager dbManager;

    /**
     * Instantiates a new Message store.
     *
     * @param dbManager the db manager
     * @param moshi     the moshi
     */
    public MessageStore(final SoltaNorDbManager dbManager,
                        final Moshi moshi) {
        this.dbManager = dbManager;
    }

    /**
     * Add list of messages to database
     *
     * @param messages messages to add to database.
     */
    public void addMessages(final List<BotMessage> messages) {
        final SupportSQLiteDatabase sqLiteDatabase =
                dbManager.sqLiteOpenHelper().getReadableDatabase();

        // All inserts in the loop share this transaction, so either every message is committed or
        // none is: if any insert throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the batch back.
        sqLiteDatabase.beginTransaction();

        try {
            for (BotMessage message : messages) {
                addMessage(message);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLiteException exception) {
            Timber.e(exception, "Parsing failed for messages.");
        } catch (Exception exception) {
            Timber.e(exception, EXCEPTION);
        } finally {
            // Runs on success and on failure alike; without it the transaction would stay open on
            // this connection.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Add a given message.
     *
     * @param message message to be added.
     */
    private void addMessage(final BotMessage message) {
        // Binds the ten message columns in the order the insert statement declares them; swapping
        // arguments would store values in the wrong columns.
        dbManager.insertMessage().bind(message.id(), message.body(),
                message.employeeId(), message.createdAt(), message.clientTempId(),
                message.feedback(), message.feedbackContent(),
                message.parentId(), message.answerCount(), message.category());
        dbManager.insertMessage().executeInsert();
    }

    /**
     * Map all messages.
     *
     * @return list of all messages.
     */
    public List<BotMessage> allMessages() {
        final Cursor cursor = dbManager.sqLiteOpenHelper()
                .getReadableDatabase().query(MessageDbModel.FACTORY
                        .query_message_all_interaction());
        final List<BotMessage> messages = new ArrayList<>();
        if (cursor != null) {
            try {
                // moveToNext starts from before the first row, so an empty result skips the loop
                // and returns an empty list; if a row fails to map, the rows already added are
                // still returned.
                while (cursor.moveToNext()) {
                    messages.add(dbModelToMessageModel(MessageDbModel.
                            ALL_MESSAGES_MAPPER.map(cursor)));
                }
            } catch (Exception exception) {
                Timber.e(exception, EXCEPTION);
            } finally {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Get message based on id.
     *
     * @param id id of the given message.
     * @return message.
     */
    public BotMessage getMessage(final Long id) {
        final Cursor cursor = dbManager.sqLiteOpenHelper()
                .getReadableDatabase().query(MessageDbModel.FACTORY
                        .query_message_based_on_id(id));
        if (cursor != null) {
            try {
                // Only the first row is read and any further matches for the id are ignored; no
                // row, a null cursor or a mapping failure all return null.
                if (cursor.moveToFirst()) {
                    return dbModelToMessageModel(MessageDbModel.
                            MESSAGE_ID_MAPPER.map(cursor));
                }
            } catch (Exception exception) {
                Timber.e(exception, EXCEPTION);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * List of messages based on category.
     *
     * @param category category of message.
     * @return list of messages.
     */
    public List<BotMessage> getMessageCategoryWise(final String category) {
        final Cursor cursor = dbManager.sqLiteOpenHelper()
                .getReadableDatabase().query(MessageDbModel.FACTORY
                        .query_message_based_on_category(category));
        final List<BotMessage> messageList = new ArrayList<>();
        if (cursor != null) {
            try {
                // Positions the cursor on the first row before the isAfterLast check; isAfterLast
                // is true for an empty cursor, so the loop never runs and an empty list is
                // returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    messageList.add(dbModelToMessageModel(MessageDbModel.
                            MESSAGE_CATEGORY_MAPPER.map(cursor)));
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                Timber.e(e, EXCEPTION);
            } finally {
                cursor.close();
            }
        }
        return messageList;
    }

    /**
     * Copies each column field one to one into a new BotMessage; a field added to both types must
     * also be added here or it is dropped on read.
     */
    private BotMessage dbModelToMessageModel(final MessageDbModel messagesDbModel) {
        return BotMessage.builder().
                id(messagesDbModel.id()).
                body(messagesDbModel.body()).
                employeeId(messagesDbModel.employeeId()).
                createdAt(messagesDbModel.createdAt()).
                clientTempId(messagesDbModel.clientTempId()).
                feedback(messagesDbModel.feedback()).
                feedbackContent(messagesDbModel.feedbackContent()).
                parentId(messagesDbModel.parentId()).
                answerCount(messagesDbModel.answerCount()).
                category(messagesDbModel.category()).build();
    }
}
