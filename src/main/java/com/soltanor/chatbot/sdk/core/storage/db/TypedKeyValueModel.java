/*
 * Stores string values under a composite (type, key) identity in the typed_key_value table, with
 * optional extra string and integer columns. A caller builds a Factory from a Creator and runs one
 * of its SqlDelightQuery objects to select rows by type, optionally narrowing them by key. Each
 * row is turned into a T through a Mapper, which calls the factory's Creator with columns read by
 * position. Writes go through three compiled statements, Insert_data, Update_data and Remove_data,
 * each bound with bind before it is run. All of them address rows by type and key.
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

public interface TypedKeyValueModel {
  @Deprecated
  String TABLE_NAME = "typed_key_value";

  @Deprecated
  String _ID = "_id";

  @Deprecated
  String TYPE = "type";

  @Deprecated
  String KEY = "key";

  @Deprecated
  String VALUE = "value";

  @Deprecated
  String STRING1 = "string1";

  @Deprecated
  String STRING2 = "string2";

  @Deprecated
  String INT1 = "int1";

  @Deprecated
  String INT2 = "int2";

  /**
   * UNIQUE (type, key) ON CONFLICT REPLACE makes (type, key) act as the logical key: inserting an
   * existing pair deletes the old row and stores the new one with a new, larger _id. That means
   * ordering by _id reflects the order of the most recent inserts.
   */
  String CREATE_TABLE = ""
          + "CREATE TABLE typed_key_value (\n"
          + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n"
          + "    type TEXT NOT NULL,\n"
          + "    key TEXT NOT NULL,\n"
          + "    value TEXT NOT NULL,\n"
          + "    string1 TEXT,\n"
          + "    string2 TEXT,\n"
          + "    int1 INTEGER,\n"
          + "    int2 INTEGER,\n"
          + "    UNIQUE (type, key) ON CONFLICT REPLACE\n"
          + ")";

  /**
   * Separate single-column indexes on key and on type; INDEX_TYPE follows.
   */
  String INDEX_KEY = ""
          +"CREATE INDEX INDEX_KEY_AT ON typed_key_value(key)";

  String INDEX_TYPE = ""
          +"CREATE INDEX INDEX_TYPE_AT ON typed_key_value(type)";


  /**
   * type, key and value are declared NOT NULL in the schema, so only string1, string2, int1 and
   * int2 can come back null.
   */
  long _id();

  @NonNull
  String type();

  @NonNull
  String key();

  @NonNull
  String value();

  @Nullable
  String string1();

  @Nullable
  String string2();

  @Nullable
  Long int1();

  @Nullable
  Long int2();

  /**
   * Parameters follow table column order, and Mapper passes cursor columns 0 to 7 in this
   * sequence.
   */
  interface Creator<T extends TypedKeyValueModel> {
    T create(long _id, @NonNull String type, @NonNull String key, @NonNull String value,
             @Nullable String string1, @Nullable String string2, @Nullable Long int1, @Nullable Long int2);
  }

  /**
   * Every query and Mapper created here shares this Creator; each query lists typed_key_value in
   * its TableSet.
   */
  final class Factory<T extends TypedKeyValueModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }

    @NonNull
    public SqlDelightQuery select_by_type_and_key(@NonNull final String type,
                                                  @NonNull final String key) {
     return new Select_by_type_and_keyQuery(type, key);
    }

    @NonNull
    public SqlDelightQuery select_by_type_with_key_and_index(@NonNull final String type,
                                                             @Nullable final String keyFilter) {
      return new Select_by_type_with_key_and_indexQuery(type, keyFilter);
    }

    @NonNull
    public SqlDelightQuery select_by_type(@NonNull final String type)  {
      return new Select_by_typeQuery(type);
    }

    @NonNull
    public SqlDelightQuery select_by_type_with_order(@NonNull final String type)  {
      return new Select_by_type_with_orderQuery(type);
    }

    @NonNull
    public SqlDelightQuery select_by_type_with_order_and_limit(@NonNull final String type)  {
      return new Select_by_type_with_order_and_limitQuery(type);
    }

    @NonNull
    public SqlDelightQuery select_by_type_and_key_with_limit(@NonNull final String type,
                                                             @NonNull final String key) {
      return new Select_by_type_and_key_with_limitQuery(type, key);
    }

    /**
     * Returns at most one row, because the unique (type, key) constraint allows only one row per
     * pair.
     */
    private final class Select_by_type_and_keyQuery extends SqlDelightQuery {
      @NonNull
      private final String type;

      @NonNull
      private final String key;

      Select_by_type_and_keyQuery(@NonNull String type, @NonNull String key) {
        super("SELECT *\n"
                + "FROM typed_key_value\n"
                + "WHERE type = ?1 AND key = ?2", new TableSet("typed_key_value"));
        this.type = type;
        this.key = key;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindString(1, type);
        program.bindString(2, key);
      }
    }

    private final class Select_by_type_with_key_and_indexQuery extends SqlDelightQuery {
      @NonNull
      private final String type;

      @Nullable
      private final String keyFilter;

      Select_by_type_with_key_and_indexQuery(@NonNull String type, @Nullable String keyFilter) {
        // Matches keys that end with the filter or start with it. With filter "ab", the key "xab"
        // matches the first test and "abc" the second, while "xabc" matches neither. The LIKE
        // wildcards % and _ inside the filter are not escaped. SQLite's default LIKE also ignores
        // ASCII case.
        super("SELECT *\n"
                + "FROM typed_key_value\n"
                + "WHERE type = ?1 AND (key LIKE '%' || ?2\n"
                + "                   OR key LIKE ?2 || '%')", new TableSet("typed_key_value"));
        this.type = type;
        this.keyFilter = keyFilter;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindString(1, type);
        // A null filter binds NULL, making both concatenations NULL so no row matches.
        if (keyFilter == null) {
          program.bindNull(2);
        } else {
          program.bindString(2, keyFilter);
        }
      }
    }

    private final class Select_by_typeQuery extends SqlDelightQuery {
      @NonNull
      private final String type;

      Select_by_typeQuery(@NonNull String type) {
        super("SELECT *\n"
                + "FROM typed_key_value\n"
                + "WHERE type = ?1", new TableSet("typed_key_value"));
        this.type = type;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindString(1, type);
      }
    }

    private final class Select_by_type_with_orderQuery extends SqlDelightQuery {
      @NonNull
      private final String type;

      Select_by_type_with_orderQuery(@NonNull String type) {
        // Ascending _id returns rows oldest-inserted first; rewriting a key through Insert_data
        // moves it to the end.
        super("SELECT *\n"
                + "FROM typed_key_value\n"
                + "WHERE type = ?1\n"
                + "ORDER BY _id ASC", new TableSet("typed_key_value"));
        this.type = type;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindString(1, type);
      }
    }

    private final class Select_by_type_with_order_and_limitQuery extends SqlDelightQuery {
      @NonNull
      private final String type;

      Select_by_type_with_order_and_limitQuery(@NonNull String type) {
        // Same ordering as the query above, capped at the first ten rows; later rows are not
        // returned.
        super("SELECT *\n"
                + "FROM typed_key_value\n"
                + "WHERE type = ?1\n"
                + "ORDER BY _id ASC\n"
                + "LIMIT 10", new TableSet("typed_key_value"));
        this.type = type;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindString(1, type);
      }
    }

    private final class Select_by_type_and_key_with_limitQuery extends SqlDelightQuery {
      @NonNull
      private final String type;

      @NonNull
      private final String key;

      Select_by_type_and_key_with_limitQuery(@NonNull String type, @NonNull String key) {
        // key > ?2 compares the key text, so binding "k5" returns keys sorting after it such as
        // "k6". There is no ORDER BY, so SQL does not fix which ten matching rows are returned or
        // in what order.
        super("SELECT *\n"
                + "FROM typed_key_value\n"
                + "WHERE type = ?1\n"
                + "AND key > ?2\n"
                + "LIMIT 10", new TableSet("typed_key_value"));
        this.type = type;
        this.key = key;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindString(1, type);
        program.bindString(2, key);
      }
    }


    /**
     * Every mapper method returns an equivalent Mapper, since all six queries select every column
     * in the same order.
     */
    @NonNull
    public Mapper<T> select_by_type_and_keyMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> select_by_type_with_key_and_indexMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> select_by_typeMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> select_by_type_with_orderMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> select_by_type_with_order_and_limitMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> select_by_type_and_key_with_limitMapper() {
      return new Mapper<T>(this);
    }
  }

  /**
   * Turns one cursor row from a SELECT * over typed_key_value into a T by column position.
   */
  final class Mapper<T extends TypedKeyValueModel> implements RowMapper<T> {
    private final Factory<T> typedKeyValueModelFactory;

    public Mapper(@NonNull Factory<T> typedKeyValueModelFactory) {
      this.typedKeyValueModelFactory = typedKeyValueModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Columns 1 to 3 are read without a null check because the schema makes them NOT NULL.
      // Columns 4 to 7 are checked with isNull so a SQL NULL arrives as null rather than 0.
      return typedKeyValueModelFactory.creator.create(
              cursor.getLong(0),
              cursor.getString(1),
              cursor.getString(2),
              cursor.getString(3),
              cursor.isNull(4) ? null : cursor.getString(4),
              cursor.isNull(5) ? null : cursor.getString(5),
              cursor.isNull(6) ? null : cursor.getLong(6),
              cursor.isNull(7) ? null : cursor.getLong(7)
      );
    }
  }

  /**
   * Sets only type, key and value, so string1, string2, int1 and int2 are stored as NULL.
   * Inserting an existing (type, key) pair replaces that row rather than failing.
   */
  final class Insert_data extends SqlDelightStatement {
    public Insert_data(@NonNull SupportSQLiteDatabase database) {
      super("typed_key_value", database.compileStatement(""
              + "INSERT INTO typed_key_value(type,key,value)\n"
              + "VALUES(?, ?, ?)"));
    }

    /**
     * Bind order must match the column list: type at 1, key at 2, value at 3.
     */
    public void bind(@NonNull String type, @NonNull String key, @NonNull String value) {
      bindString(1, type);
      bindString(2, key);
      bindString(3, value);
    }
  }

  /**
   * Changes only value and keeps the row's _id, unlike a replacing insert. If no row has this
   * (type, key), nothing is changed and no row is created.
   */
  final class Update_data extends SqlDelightStatement {
    public Update_data(@NonNull SupportSQLiteDatabase database) {
      super("typed_key_value", database.compileStatement(""
              + "UPDATE typed_key_value\n"
              + "SET value = ?\n"
              + "WHERE type = ? AND key = ?"));
    }

    /**
     * The argument order matches the placeholders: value first, then the WHERE values type and
     * key.
     */
    public void bind(@NonNull String value, @NonNull String type, @NonNull String key) {
      bindString(1, value);
      bindString(2, type);
      bindString(3, key);
    }
  }

  /**
   * Deletes at most one row, because (type, key) is unique.
   */
  final class Remove_data extends SqlDelightStatement {
    public Remove_data(@NonNull SupportSQLiteDatabase database) {
      super("typed_key_value", database.compileStatement(""
              + "DELETE FROM typed_key_value\n"
              + "WHERE type = ? AND key = ?"));
    }

    /**
     * type binds to placeholder 1 and key to placeholder 2, matching the WHERE clause.
     */
    public void bind(@NonNull String type, @NonNull String key) {
      bindString(1, type);
      bindString(2, key);
    }
  }
}
