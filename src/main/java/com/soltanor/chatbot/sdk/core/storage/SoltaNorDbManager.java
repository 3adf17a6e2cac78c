/*
 * Opens the SDK's SQLite database when constructed and keeps ready-made insert, update and remove
 * statements for the key-value table, plus an insert statement for messages. All four statements
 * are bound to the writable database obtained during construction, and callers get the same
 * instances back each time.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.soltanor.chatbot.sdk.core.storage.db.MessageModel;
import com.soltanor.chatbot.sdk.core.storage.db.TypedKeyValueModel;

public final class SoltaNorDbManager {
  private static final String DATABASE_NAME = "banfieldaskspotsdk.db";
  /**
   * The open helper compares this with the stored version; raising it runs onUpgrade, which drops
   * and recreates both tables, discarding their rows.
   */
  private static final int DATABASE_VERSION = 2;

  private Application application;
  private SupportSQLiteOpenHelper supportSQLiteOpenHelper;
  private TypedKeyValueModel.Insert_data insertData;
  private TypedKeyValueModel.Update_data updateData;
  private TypedKeyValueModel.Remove_data removeData;
  private MessageModel.Insert_data insert_message_data;

  public SoltaNorDbManager(Application application)
  {
    this.application=application;
    initializeOpenHelper();
  }

  private void initializeOpenHelper()
  {
    // The first getWritableDatabase call below opens the file and runs onCreate or onUpgrade, so
    // construction does disk work and must happen before any statement is used.
    this.supportSQLiteOpenHelper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(application).name(DATABASE_NAME).callback(new SoltaNorSqliteOpenHelper(DATABASE_VERSION)).build());
    this.insertData=new TypedKeyValueModel.Insert_data(sqLiteOpenHelper().getWritableDatabase());
    this.updateData=new TypedKeyValueModel.Update_data(sqLiteOpenHelper().getWritableDatabase());
    this.removeData=new TypedKeyValueModel.Remove_data(sqLiteOpenHelper().getWritableDatabase());
    this.insert_message_data=new MessageModel.Insert_data(sqLiteOpenHelper().getWritableDatabase());
  }

  public SupportSQLiteOpenHelper sqLiteOpenHelper()
  {
    return supportSQLiteOpenHelper;
  }

  public TypedKeyValueModel.Insert_data insert()
  {
    return insertData;
  }

  public TypedKeyValueModel.Update_data update()
  {
    return updateData;
  }

  public TypedKeyValueModel.Remove_data remove()
  {
    return removeData;
  }

  public MessageModel.Insert_data insertMessage(){
    return insert_message_data;
  }

  }
