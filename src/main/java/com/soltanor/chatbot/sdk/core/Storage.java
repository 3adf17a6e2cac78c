/*
 * Gives access to the stores held by the common config component and wipes the database. The three
 * accessors ask the component again on each call, so they return whatever it supplies. clearData
 * works on the database of the manager passed in, not on anything from the component.
 */
package com.soltanor.chatbot.sdk.core;

import android.arch.persistence.db.SupportSQLiteDatabase;

import com.soltanor.chatbot.sdk.core.di.component.CommonConfigComponent;
import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.soltanor.chatbot.sdk.core.storage.SendableFeedbackStore;
import com.soltanor.chatbot.sdk.core.storage.SendableMessageStore;

import timber.log.Timber;

public class Storage {
    private CommonConfigComponent commonConfigComponent;

    Storage(CommonConfigComponent commonConfigComponent) {
        this.commonConfigComponent = commonConfigComponent;
    }

    public MessageStore messages() {
        return commonConfigComponent.getMessageStore();
    }

    public SendableMessageStore sendableMessageStore() {
        return commonConfigComponent.getSendableMessageStore();
    }

    public SendableFeedbackStore sendableFeedbackStore() {
        return commonConfigComponent.getSendableFeedbackStore();
    }

    /**
     * Deletes every row of messages and typed_key_value in one transaction. Returns false if
     * the transaction cannot begin (a locked database) or either delete throws.
     */
    public boolean clearData(SoltaNorDbManager dbManager) {
        // Opening the writable database happens before the try, so a failure here propagates to
        // the caller instead of returning false.
        SupportSQLiteDatabase db = dbManager.sqLiteOpenHelper().getWritableDatabase();
        try {
            db.beginTransaction();
            // A null where clause deletes every row, and delete returns the number of rows
            // removed, which is what gets logged.
            Timber.d("Message rows deleted %d", db.delete("messages", null, null));
            Timber.d("Typed key value rows deleted %d", db.delete("typed_key_value", null, null));
            // Without this call, endTransaction would roll back both deletes.
            db.setTransactionSuccessful();
        } catch (Exception exception) {
            Timber.e(exception, "Caught exception while clearing db");
            return false;
        } finally {
            // Checked because beginTransaction may have thrown, leaving no transaction to end.
            if (db.inTransaction()) db.endTransaction();
        }
        return true;
    }

}
