/*
 * Immutable value class behind ChatActivity.UIState that holds a single int mode, with value-based
 * equals, hashCode and toString, and a Builder that UIState.builder() and toBuilder() hand out.
 * build() returns the Parcelable subclass AutoValue_ChatActivity_UIState, so any UIState made
 * through the Builder can also be written to a Parcel.
 */
package com.soltanor.chatbot.app.home;

abstract class $AutoValue_ChatActivity_UIState extends ChatActivity.UIState {

  private final int mode;

  $AutoValue_ChatActivity_UIState(
      int mode) {
    this.mode = mode;
  }

  @Override
  int mode() {
    return mode;
  }

  @Override
  public String toString() {
    return "UIState{"
        + "mode=" + mode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatActivity.UIState) {
      ChatActivity.UIState that = (ChatActivity.UIState) o;
      return (this.mode == that.mode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The hash starts at 1, is multiplied by 1000003 and is XORed with mode, so mode 1 gives
    // 1000003 ^ 1 = 1000002.
    h *= 1000003;
    h ^= mode;
    return h;
  }

  @Override
  public ChatActivity.UIState.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends ChatActivity.UIState.Builder {
    /**
     * Boxed so that null can mark a mode that was never set, which build() checks for.
     */
    private Integer mode;
    Builder() {
    }
    private Builder(ChatActivity.UIState source) {
      this.mode = source.mode();
    }
    @Override
    ChatActivity.UIState.Builder mode(int mode) {
      this.mode = mode;
      return this;
    }
    @Override
    ChatActivity.UIState build() {
      String missing = "";
      // A fresh Builder throws here until mode() is called, while a Builder from toBuilder()
      // always starts with the source's mode.
      if (this.mode == null) {
        missing += " mode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ChatActivity_UIState(
          this.mode);
    }
  }

}
