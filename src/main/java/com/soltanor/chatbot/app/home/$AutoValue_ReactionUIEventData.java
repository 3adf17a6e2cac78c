/*
 * Immutable value class behind ReactionUIEventData that pairs an optional message row with an int
 * position. equals and hashCode use both fields and treat two null rows as equal. The nested
 * Builder's build() returns the Parcelable subclass AutoValue_ReactionUIEventData.
 */
package com.soltanor.chatbot.app.home;

import android.support.annotation.Nullable;

import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;

abstract class $AutoValue_ReactionUIEventData extends ReactionUIEventData {

  private final MessageAdapterRow row;
  private final int position;

  $AutoValue_ReactionUIEventData(
      @Nullable MessageAdapterRow row,
      int position) {
    this.row = row;
    this.position = position;
  }

  @Nullable
  @Override
  public MessageAdapterRow row() {
    return row;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public String toString() {
    return "ReactionUIEventData{"
        + "row=" + row + ", "
        + "position=" + position
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReactionUIEventData) {
      ReactionUIEventData that = (ReactionUIEventData) o;
      // A null row matches only another null row; otherwise MessageAdapterRow.equals decides, and
      // position is compared by value.
      return ((this.row == null) ? (that.row() == null) : this.row.equals(that.row()))
           && (this.position == that.position());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null row adds 0 to the hash instead of calling hashCode on it, and position is mixed in
    // after a second multiply.
    h ^= (row == null) ? 0 : row.hashCode();
    h *= 1000003;
    h ^= position;
    return h;
  }

  static final class Builder extends ReactionUIEventData.Builder {
    private MessageAdapterRow row;
    /**
     * position is boxed so that build() can tell it was never set, while row needs no such check
     * because null is allowed.
     */
    private Integer position;
    Builder() {
    }
    @Override
    public ReactionUIEventData.Builder row(@Nullable MessageAdapterRow row) {
      this.row = row;
      return this;
    }
    @Override
    public ReactionUIEventData.Builder position(int position) {
      this.position = position;
      return this;
    }
    @Override
    public ReactionUIEventData build() {
      String missing = "";
      // Only position is required, so builder().row(r).build() without position() throws
      // IllegalStateException with the message "Missing required properties: position".
      if (this.position == null) {
        missing += " position";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ReactionUIEventData(
          this.row,
          this.position);
    }
  }

}
