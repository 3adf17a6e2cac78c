/*
 * Defines the SQLite schema for the messages table, row access, and the SQL used to read and write
 * it. A caller builds a Factory from a Creator, runs one of its SqlDelightQuery objects, and turns
 * each result row into a T with the matching Mapper, which hands the columns to the Creator.
 * Mapper reads columns by position, so it depends on SELECT * returning columns in CREATE_TABLE
 * order. Rows are written through Insert_data, a statement compiled against a
 * SupportSQLiteDatabase; it is bound with bind before it is run.
 */
package com.soltanor.chatbot.sdk.core.storage.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteProgram;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightQuery;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.internal.TableSet;

public interface MessageModel {
  @Deprecated
  String TABLE_NAME = "messages";

  @Deprecated
  String _ID = "_id";

  @Deprecated
  String ID = "id";

  @Deprecated
  String BODY = "body";

  @Deprecated
  String EMPLOYEEID = "employeeId";

  @Deprecated
  String CREATEDAT = "createdAt";

  @Deprecated
  String CLIENTTEMPID = "clientTempId";

  @Deprecated
  String FEEDBACK = "feedback";

  @Deprecated
  String FEEDBACKCONTENT = "feedbackContent";

  @Deprecated
  String PARENTID = "parentId";

  @Deprecated
  String ANSWERCOUNT = "answerCount";

  @Deprecated
  String CATEGORY = "category";

  /**
   * Indexes the message id column; INDEX_GROUP_CREATED_AT below does the same for createdAt.
   */
  String INDEX_GROUP_ID_AT = ""
          + "CREATE INDEX INDEX_ID ON messages(id)";

  String INDEX_GROUP_CREATED_AT = ""
          + "CREATE INDEX INDEX_CREATED_AT ON messages(createdAt)";

  /**
   * _id is an auto-assigned surrogate key, while id is the message identifier. Because of UNIQUE
   * (id) ON CONFLICT REPLACE, inserting a row whose id already exists deletes the old row and
   * stores the new one under a fresh _id instead of failing. The column order here fixes the
   * cursor positions Mapper reads, 0 for _id through 10 for category.
   */
  String CREATE_TABLE = ""
          + "CREATE TABLE messages(\n"
          + "  _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n"
          + "  id INTEGER NOT NULL,\n"
          + "  body TEXT,\n"
          + "  employeeId TEXT,\n"
          + "  createdAt INTEGER,\n"
          + "  clientTempId INTEGER,\n"
          + "  feedback TEXT,\n"
          + "  feedbackContent TEXT,\n"
          + "  parentId INTEGER,\n"
          + "  answerCount INTEGER,\n"
          + "  category TEXT,\n"
          + "  UNIQUE (id) ON CONFLICT REPLACE\n"
          + ")";

  /**
   * Only _id and id are primitives because only those two columns are NOT NULL; every other
   * accessor is boxed or nullable so a SQL NULL can be represented.
   */
  long _id();

  long id();

  @Nullable
  String body();

  @Nullable
  String employeeId();

  @Nullable
  Long createdAt();

  @Nullable
  Long clientTempId();

  @Nullable
  String feedback();

  @Nullable
  String feedbackContent();

  @Nullable
  Long parentId();

  @Nullable
  Long answerCount();

  @Nullable
  String category();

  /**
   * Parameters follow table column order, and Mapper passes cursor columns 0 to 10 in exactly this
   * sequence.
   */
  interface Creator<T extends MessageModel> {
    T create(long _id, long id, @Nullable String body, @Nullable String employeeId,
             @Nullable Long createdAt, @Nullable Long clientTempId, @Nullable String feedback,
             @Nullable String feedbackContent, @Nullable Long parentId,
             @Nullable Long answerCount, @Nullable String category);
  }

  /**
   * Holds the Creator that every Mapper from this factory uses; each query names the messages
   * table in its TableSet.
   */
  final class Factory<T extends MessageModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }

    @NonNull
    public SqlDelightQuery query_message_all_interaction() {
      // No WHERE or ORDER BY, so every row comes back in whatever order SQLite returns them.
      String sql = ""
              + "SELECT * FROM messages";

      return new SqlDelightQuery(sql, new TableSet("messages"));
    }

    @NonNull
    public SqlDelightQuery query_message_based_on_id(final long id) {
      return new Query_message_based_on_idQuery(id);
    }

    @NonNull
    public SqlDelightQuery query_message_based_on_category(@Nullable final String category) {
      return new Query_message_based_on_categoryQuery(category);
    }

    private final class Query_message_based_on_idQuery extends SqlDelightQuery {
      private final long id;

      Query_message_based_on_idQuery(long id) {
        super("SELECT * FROM messages where id=?1", new TableSet("messages"));
        this.id = id;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindLong(1, id);
      }
    }

    private final class Query_message_based_on_categoryQuery extends SqlDelightQuery {
      @Nullable
      private final String category;

      Query_message_based_on_categoryQuery(@Nullable String category) {
        super("SELECT * FROM messages WHERE category=?1", new TableSet("messages"));
        this.category = category;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        // A null category binds SQL NULL, and since category = NULL is never true, no rows match;
        // rows with a NULL category cannot be found this way.
        if (category == null) {
          program.bindNull(1);
        } else {
          program.bindString(1, category);
        }
      }
    }

    /**
     * All three mapper methods return equivalent Mappers because every query selects all columns
     * in the same order.
     */
    @NonNull
    public Mapper<T> query_message_all_interactionMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> query_message_based_on_idMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> query_message_based_on_categoryMapper() {
      return new Mapper<T>(this);
    }
  }

  /**
   * Converts one cursor row into a T by position; the cursor must be positioned on a row of a
   * SELECT * over messages.
   */
  final class Mapper<T extends MessageModel> implements RowMapper<T> {
    private final Factory<T> messageModelFactory;

    public Mapper(@NonNull Factory<T> messageModelFactory) {
      this.messageModelFactory = messageModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Nullable columns are checked with isNull first so NULL becomes null rather than 0 or an
      // empty value. For example, a row with answerCount NULL reaches create with answerCount
      // null, while id 42 arrives as 42L.
      return messageModelFactory.creator.create(
              cursor.getLong(0),
              cursor.getLong(1),
              cursor.isNull(2) ? null : cursor.getString(2),
              cursor.isNull(3) ? null : cursor.getString(3),
              cursor.isNull(4) ? null : cursor.getLong(4),
              cursor.isNull(5) ? null : cursor.getLong(5),
              cursor.isNull(6) ? null : cursor.getString(6),
              cursor.isNull(7) ? null : cursor.getString(7),
              cursor.isNull(8) ? null : cursor.getLong(8),
              cursor.isNull(9) ? null : cursor.getLong(9),
              cursor.isNull(10) ? null : cursor.getString(10)
      );
    }
  }

  /**
   * Omits _id so SQLite assigns it, and an insert whose id is already present replaces that row
   * under the table's conflict rule.
   */
  final class Insert_data extends SqlDelightStatement {
    public Insert_data(@NonNull SupportSQLiteDatabase database) {
      super("messages", database.compileStatement(""
              + "INSERT INTO messages(id,body,employeeId,createdAt,clientTempId,feedback,feedbackContent,parentId,answerCount,category)\n"
              + "VALUES (?,?,?,?,?,?,?,?,?,?)"));
    }

    public void bind(long id, @Nullable String body, @Nullable String employeeId,
                     @Nullable Long createdAt, @Nullable Long clientTempId,
                     @Nullable String feedback, @Nullable String feedbackContent,
                     @Nullable Long parentId, @Nullable Long answerCount,
                     @Nullable String category) {
      // Placeholders are numbered in the INSERT column order, id at 1 through category at 10. Each
      // nullable argument that is null is bound as SQL NULL explicitly.
      bindLong(1, id);
      if (body == null) {
        bindNull(2);
      } else {
        bindString(2, body);
      }
      if (employeeId == null) {
        bindNull(3);
      } else {
        bindString(3, employeeId);
      }
      if (createdAt == null) {
        bindNull(4);
      } else {
        bindLong(4, createdAt);
      }
      if (clientTempId == null) {
        bindNull(5);
      } else {
        bindLong(5, clientTempId);
      }
      if (feedback == null) {
        bindNull(6);
      } else {
        bindString(6, feedback);
      }
      if (feedbackContent == null) {
        bindNull(7);
      } else {
        bindString(7, feedbackContent);
      }
      if (parentId == null) {
        bindNull(8);
      } else {
        bindLong(8, parentId);
      }
      if (answerCount == null) {
        bindNull(9);
      } else {
        bindLong(9, answerCount);
      }
      if (category == null) {
        bindNull(10);
      } else {
        bindString(10, category);
      }
    }
  }
}
