package com.soltanor.chatbot.sdk.core.storage;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.soltanor.chatbot.sdk.core.model.SendableMessage;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The type Sendable message store.
 */
public class SendableMessageStore {

    private static final String EXCEPTION = "Exception";
    private SoltaNorDbManager dbManager;
    private JsonAdapter<SendableMessage> sendableMessageJsonAdapter;

    /**
     * Instantiates a new Sendable message store.
     *
     * @param dbManager the db manager
     * @param moshi     the moshi
     */
    public SendableMessageStore(final SoltaNorDbManager dbManager,
                                final Moshi moshi) {
        this.dbManager = dbManager;
        sendableMessageJsonAdapter = moshi.adapter(SendableMessage.class);
    }

    /**
     * Put the message into the database within a transaction.
     *
     * @param sendableMessage the sendable message
     */
    public void add(final SendableMessage sendableMessage) {

        Timber.d("Adding sendable to db.... %s", sendableMessage);
        final SupportSQLiteDatabase sqLiteDatabase =
                dbManager.sqLiteOpenHelper().getWritableDatabase();

        // The insert is committed only when setTransactionSuccessful runs; any exception rolls it
        // back and is only logged, so the caller cannot tell that the message was not stored.
        sqLiteDatabase.beginTransaction();

        try {
            dbManager.insert().bind(TypedKeyValueTypes.TYPE_SENDABLE_MESSAGE,
                    sendableMessage.uniqueKey(),
                    sendableMessageJsonAdapter.toJson(sendableMessage));
            dbManager.insert().executeInsert();
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLiteException e) {
            Timber.e(e, "Failed Parsing sendable message");
        } catch (Exception e) {
            Timber.e(e, EXCEPTION);
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Returns an existing sendable message based on the unique key for the sendable message.
     *
     * @param sendableMessage the sendable message whose key is looked up
     * @return the stored sendable message, or null.
     */
    public SendableMessage existing(final SendableMessage sendableMessage) {
        // Reads only the first row stored under this message's unique key, and returns null when
        // there is no row, no cursor or a parse failure.
        final Cursor cursor = dbManager.sqLiteOpenHelper()
                .getWritableDatabase().query(TypedKeyValueDbModel.FACTORY
                        .select_by_type_and_key(TypedKeyValueTypes.TYPE_SENDABLE_MESSAGE,
                                sendableMessage.uniqueKey()));
        SendableMessage existingMessage;

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    final TypedKeyValueDbModel dbModel =
                            TypedKeyValueDbModel.TYPE_KEY_MAPPER.map(cursor);
                    existingMessage =
                            sendableMessageJsonAdapter.fromJson(dbModel.value());
                } else {
                    existingMessage = null;
                }
            } catch (IOException e) {
                Timber.e(e, "Failed parsing sendable message as read into object.");
                existingMessage = null;
            } catch (Exception e) {
                Timber.e(e, EXCEPTION);
                existingMessage = null;
            } finally {
                cursor.close();
            }
        } else {
            existingMessage = null;
        }
        return existingMessage;
    }

    /**
     * Reads a queued message from the database.
     *
     * @param id of the queued message that is to be sent
     * @return the sendable message, or null.
     */
    public SendableMessage getSendable(final long id) {
        // Keys are stored as text, so the id is converted to its decimal string; a row is found
        // only when the message's unique key equals that string.
        final Cursor cursor = dbManager.sqLiteOpenHelper()
                .getReadableDatabase().query(TypedKeyValueDbModel.FACTORY
                        .select_by_type_and_key(TypedKeyValueTypes.TYPE_SENDABLE_MESSAGE,
                                String.valueOf(id)));
        SendableMessage sendableMessage;

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    final TypedKeyValueDbModel dbModel =
                            TypedKeyValueDbModel.TYPE_KEY_MAPPER.map(cursor);
                    sendableMessage =
                            sendableMessageJsonAdapter.fromJson(dbModel.value());
                } else {
                    sendableMessage = null;
                }
            } catch (IOException e) {
                Timber.e(e, "Failed parsing user json into object");
                sendableMessage = null;
            } catch (Exception e) {
                Timber.e(e, EXCEPTION);
                sendableMessage = null;
            } finally {
                cursor.close();
            }
        } else {
            sendableMessage = null;
        }
        return sendableMessage;
    }

    /**
     * Retrieves all queued messages from the database
     *
     * @return List of all sendable messages.
     */
    public List<SendableMessage> allSendableMessages() {
        final Cursor cursor = dbManager.sqLiteOpenHelper()
                .getReadableDatabase().query(TypedKeyValueDbModel.FACTORY
                        .select_by_type(TypedKeyValueTypes.TYPE_SENDABLE_MESSAGE));

        final List<SendableMessage> list = new ArrayList<>();
        if (cursor != null) {
            try {
                // A row that fails to parse ends the loop; messages read before it are returned
                // and the rest are skipped.
                while (cursor.moveToNext()) {
                    final TypedKeyValueDbModel dbModel =
                            TypedKeyValueDbModel.TYPE_KEY_MAPPER.map(cursor);
                    // Moshi returns null for a JSON null value, so the list can contain null
                    // entries.
                    list.add(sendableMessageJsonAdapter.fromJson(dbModel.value()));
                }
            } catch (IOException e) {
                Timber.e(e, "Failed parsing user json into object");
            } catch (Exception e) {
                Timber.e(e, EXCEPTION);
            } finally {
                cursor.close();

            }
        }
        return list;
    }

    /**
     * Remove the queued message based on the value that is passed
     *
     * @param sendableMessage the sendable message to be removed
     */
    public void remove(final SendableMessage sendableMessage) {
        // Removes the row by type and unique key in one statement; when nothing matches, nothing
        // is deleted.
        dbManager.remove().bind(TypedKeyValueTypes.TYPE_SENDABLE_MESSAGE,
                String.valueOf(sendableMessage.uniqueKey()));
        dbManager.remove().executeUpdateDelete();
    }
}
