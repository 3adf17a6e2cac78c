/*
 * Immutable value for one row of the typed_key_value table. The constructor enforces the table's
 * NOT NULL columns for type, key and value. equals and hashCode then compare those three without
 * null checks and the four optional columns null-safely.
 */
package com.soltanor.chatbot.sdk.core.storage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoValue_TypedKeyValueDbModel extends TypedKeyValueDbModel {

  private final long _id;

  private final String type;

  private final String key;

  private final String value;

  private final String string1;

  private final String string2;

  private final Long int1;

  private final Long int2;

  /**
   * Throws NullPointerException naming the first null among type, key and value, checked in that
   * order; for example, a null key and a null value report only "Null key". _id and the optional
   * columns are taken as given.
   */
  AutoValue_TypedKeyValueDbModel(
      long _id,
      String type,
      String key,
      String value,
      @Nullable String string1,
      @Nullable String string2,
      @Nullable Long int1,
      @Nullable Long int2) {
    this._id = _id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    this.string1 = string1;
    this.string2 = string2;
    this.int1 = int1;
    this.int2 = int2;
  }

  @Override
  public long _id() {
    return _id;
  }

  @NonNull
  @Override
  public String type() {
    return type;
  }

  @NonNull
  @Override
  public String key() {
    return key;
  }

  @NonNull
  @Override
  public String value() {
    return value;
  }

  @Nullable
  @Override
  public String string1() {
    return string1;
  }

  @Nullable
  @Override
  public String string2() {
    return string2;
  }

  @Nullable
  @Override
  public Long int1() {
    return int1;
  }

  @Nullable
  @Override
  public Long int2() {
    return int2;
  }

  @Override
  public String toString() {
    return "TypedKeyValueDbModel{"
        + "_id=" + _id + ", "
        + "type=" + type + ", "
        + "key=" + key + ", "
        + "value=" + value + ", "
        + "string1=" + string1 + ", "
        + "string2=" + string2 + ", "
        + "int1=" + int1 + ", "
        + "int2=" + int2
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TypedKeyValueDbModel) {
      TypedKeyValueDbModel that = (TypedKeyValueDbModel) o;
      // Matches any TypedKeyValueDbModel with equal values in all eight fields; type, key and
      // value are compared directly because this class's constructor rejects nulls for them.
      return (this._id == that._id())
           && (this.type.equals(that.type()))
           && (this.key.equals(that.key()))
           && (this.value.equals(that.value()))
           && ((this.string1 == null) ? (that.string1() == null) : this.string1.equals(that.string1()))
           && ((this.string2 == null) ? (that.string2() == null) : this.string2.equals(that.string2()))
           && ((this.int1 == null) ? (that.int1() == null) : this.int1.equals(that.int1()))
           && ((this.int2 == null) ? (that.int2() == null) : this.int2.equals(that.int2()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same mixing as the messages row value: start from 1, multiply by 1000003 and XOR in each
    // field's hash in declaration order, with 0 for a null optional column and the long _id folded
    // into an int.
    int h = 1;
    h *= 1000003;
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    h ^= this.value.hashCode();
    h *= 1000003;
    h ^= (string1 == null) ? 0 : this.string1.hashCode();
    h *= 1000003;
    h ^= (string2 == null) ? 0 : this.string2.hashCode();
    h *= 1000003;
    h ^= (int1 == null) ? 0 : this.int1.hashCode();
    h *= 1000003;
    h ^= (int2 == null) ? 0 : this.int2.hashCode();
    return h;
  }

}
