/*
 * Creates the two tables of the database and rebuilds them when the version changes. Each method
 * runs its SQL in one transaction and logs failures instead of throwing them.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.database.sqlite.SQLiteException;

import timber.log.Timber;

class SoltaNorSqliteOpenHelper extends SupportSQLiteOpenHelper.Callback{

  public SoltaNorSqliteOpenHelper(int version) {
    super(version);
  }



  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    Timber.d("SQLite on create...");
    db.beginTransaction();
    try {
      // Create tables.
      db.execSQL("CREATE TABLE typed_key_value (\n    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    type TEXT NOT NULL,\n    key TEXT NOT NULL,\n    value TEXT NOT NULL,\n    string1 TEXT,\n    string2 TEXT,\n    int1 INTEGER,\n    int2 INTEGER,\n    UNIQUE (type, key) ON CONFLICT REPLACE\n)");
      db.execSQL("CREATE TABLE messages(\n  _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n  id INTEGER NOT NULL,\n  body TEXT,\n  employeeId TEXT,\n  createdAt INTEGER,\n  clientTempId INTEGER,\n  feedback TEXT,\n  feedbackContent TEXT,\n  parentId INTEGER,\n  answerCount INTEGER,\n  category TEXT,\n  UNIQUE (id) ON CONFLICT REPLACE\n)");

      db.setTransactionSuccessful();
      Timber.d("SQLite on succeeded.");
    } catch (SQLiteException exception) {
      Timber.e("Failed db creation");
    } catch (Exception exception) {
      Timber.e(exception,"Exception");
    } finally {
      db.endTransaction();
    }

  }

  @Override
  public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    Timber.d("SQLite on upgrade...");
    db.beginTransaction();
    try {
      // Drop tables.
      db.execSQL("DROP TABLE IF EXISTS typed_key_value");
      db.execSQL("DROP TABLE IF EXISTS messages");

      db.setTransactionSuccessful();
      Timber.d("SQLite on succeeded.");
    } catch (SQLiteException exception) {
      Timber.e("Failed db upgrade");
    } catch (Exception exception) {
      Timber.e(exception,"Exception");
    } finally {
      // After the transaction ends, onCreate always runs, so the tables are recreated even when
      // dropping them failed; old rows are not kept.
      db.endTransaction();

      // When upgrades occur, we don't try very hard to keep any old data. Just delete it and
      // recreate the tables.
      onCreate(db);
    }

  }
}
