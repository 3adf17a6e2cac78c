/*
 * Immutable value holder for a bus event: an int type plus data that may not be null, compared and
 * hashed by both. Equality accepts any BusEvent and reads the other object through its accessors.
 */
package com.soltanor.chatbot.sdk.core.bus;

final class AutoValue_BusEvent<T> extends BusEvent<T> {

  private final int type;

  private final T data;

  AutoValue_BusEvent(int type, T data) {
    this.type = type;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override public int type() {
    return type;
  }

  @Override public T data() {
    return data;
  }

  @Override public String toString() {
    return "BusEvent{"
        + "type=" + type() + ", "
        + "data=" + data()
        + "}";
  }

  @Override public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof BusEvent) {
      BusEvent<?> that = (BusEvent) object;
      return this.type() == that.type()
          && (this.data().equals(that.data()));
    }
    return false;
  }

  /**
   * The type is mixed in first, then the data hash, each after a multiply; for type 0 and a data
   * hash of 0, int overflow gives -721379959.
   */
  @Override public int hashCode() {
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.type();
    h1 *= 1000003;
    h1 ^= this.data().hashCode();
    return h1;
  }

}
