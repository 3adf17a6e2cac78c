/*
 * Keeps pending feedback in the shared typed key-value table, one row per item under the
 * TYPE_SENDABLE_FEEDBACK type, keyed by the feedback's uniqueKey, with the object serialized to
 * JSON by Moshi as the value. add serializes and inserts the item inside a transaction, existing
 * and all read rows back and parse their JSON, and remove deletes by type and key. Failures are
 * logged, not thrown: reads then return null or whatever was parsed so far, and a failed add is
 * rolled back.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.soltanor.chatbot.sdk.core.model.SendableFeedback;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The type Sendable feedback store.
 */
public class SendableFeedbackStore {

    SoltaNorDbManager dbManager;
    private JsonAdapter<SendableFeedback> sendableFeedbackJsonAdapter;

    /**
     * Instantiates a new Sendable feedback store.
     *
     * @param dbManager the db manager
     * @param moshi     the moshi
     */
    public SendableFeedbackStore(final SoltaNorDbManager dbManager,
                                 final Moshi moshi) {
        this.dbManager = dbManager;
        // The adapter is built once here and reused for every serialize and parse, so writes and
        // reads use the same JSON shape.
        sendableFeedbackJsonAdapter = moshi.adapter(SendableFeedback.class);
    }

    /**
     * Reads all the stored feedback from the database.
     *
     * @return all the feedback.
     */
    public List<SendableFeedback> all() {
        final Cursor cursor = dbManager.sqLiteOpenHelper().getReadableDatabase()
                .query(TypedKeyValueDbModel.FACTORY
                        .select_by_type(TypedKeyValueTypes.TYPE_SENDABLE_FEEDBACK));

        final List<SendableFeedback> list = new ArrayList<>();

        if (cursor != null) {
            try {
                // Each row is mapped with TYPE_KEY_MAPPER and its value column parsed; the first
                // row whose JSON fails to parse ends the loop, so the list holds only the items
                // read before it.
                while (cursor.moveToNext()) {
                    final TypedKeyValueDbModel dbModel =
                            TypedKeyValueDbModel.TYPE_KEY_MAPPER.map(cursor);
                    list.add(sendableFeedbackJsonAdapter.fromJson(dbModel.value()));
                }
            } catch (IOException e) {
                Timber.e(e, "Failed parsing user json into object");
            } catch (Exception e) {
                Timber.e(e, "Exception");
            } finally {
                cursor.close();

            }
        }
        return list;
    }

    /**
     * Returns the stored feedback with the same unique key, or null.
     *
     * @param sendableFeedback the sendable feedback
     * @return the sendable feedback
     */
    public SendableFeedback existing(final SendableFeedback sendableFeedback) {
        final Cursor cursor = dbManager.sqLiteOpenHelper()
                .getReadableDatabase().query(TypedKeyValueDbModel.FACTORY
                        .select_by_type_and_key(TypedKeyValueTypes.TYPE_SENDABLE_FEEDBACK,
                                sendableFeedback.uniqueKey()));

        SendableFeedback existingFeedback;

        if (cursor != null) {
            try {
                // Only the first row matching the type and key is used; no match, a null cursor or
                // a parse failure all give null.
                if (cursor.moveToFirst()) {
                    final TypedKeyValueDbModel dbModel =
                            TypedKeyValueDbModel.TYPE_KEY_MAPPER.map(cursor);
                    existingFeedback =
                            sendableFeedbackJsonAdapter.fromJson(dbModel.value());
                } else {
                    existingFeedback = null;
                }
            } catch (IOException e) {
                Timber.e(e, "Failed parsing sendable feedback into object.");
                existingFeedback = null;
            } catch (Exception e) {
                Timber.e(e, "Exception");
                existingFeedback = null;
            } finally {
                cursor.close();
            }
        } else {
            existingFeedback = null;
        }
        return existingFeedback;
    }

    /**
     * Add feedbacks.
     *
     * @param sendableFeedback the sendable feedback
     */
    public void add(final SendableFeedback sendableFeedback) {
        final SupportSQLiteDatabase sqLiteDatabase =
                dbManager.sqLiteOpenHelper().getWritableDatabase();
        // The insert runs in its own transaction; if binding, serializing or inserting throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the row back.
        sqLiteDatabase.beginTransaction();
        try {
            dbManager.insert().bind(TypedKeyValueTypes.TYPE_SENDABLE_FEEDBACK,
                    sendableFeedback.uniqueKey(),
                    sendableFeedbackJsonAdapter.toJson(sendableFeedback));
            dbManager.insert().executeInsert();
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLiteException e) {
            Timber.e(e, "Failed parsing sendable feedback");
        } catch (Exception e) {
            Timber.e(e, "Exception");
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Remove.
     *
     * @param sendableFeedback the sendable feedback
     */
    public void remove(final SendableFeedback sendableFeedback) {
        // Deletes rows with this type and the key converted to text by String.valueOf, as a single
        // statement with no explicit transaction.
        dbManager.remove().bind(TypedKeyValueTypes.TYPE_SENDABLE_FEEDBACK,
                String.valueOf(sendableFeedback.uniqueKey()));
        dbManager.remove().executeUpdateDelete();
    }
}
