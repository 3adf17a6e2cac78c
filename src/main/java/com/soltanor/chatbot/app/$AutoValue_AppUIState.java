/*
 * Stores an AppUIState's mode and optional chat state, with field-wise equals, hashCode and
 * toString, and supplies the Builder that AppUIState.builder and toBuilder hand out. The builder
 * keeps values in mutable fields, and build checks that mode was set before it creates the
 * Parcelable AutoValue_AppUIState subclass.
 */
package com.soltanor.chatbot.app;

import android.support.annotation.Nullable;

import com.soltanor.chatbot.app.home.ChatActivity;

abstract class $AutoValue_AppUIState extends AppUIState {

  private final int mode;

  private final ChatActivity.UIState chatState;

  $AutoValue_AppUIState(
      int mode,
      @Nullable ChatActivity.UIState chatState) {
    this.mode = mode;
    this.chatState = chatState;
  }

  @Override
  int mode() {
    return mode;
  }

  @Nullable
  @Override
  public ChatActivity.UIState chatState() {
    return chatState;
  }

  @Override
  public String toString() {
    return "AppUIState{"
        + "mode=" + mode
        + ", chatState=" + chatState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppUIState) {
      AppUIState that = (AppUIState) o;
      return (this.mode == that.mode())
          && ((this.chatState == null) ? (that.chatState() == null) : this.chatState.equals(that.chatState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.mode;
    h$ *= 1000003;
    h$ ^= (chatState == null) ? 0 : chatState.hashCode();
    return h$;
  }

  @Override
  public AppUIState.Builder toBuilder() {
    return new $AutoValue_AppUIState.Builder(this);
  }

  static final class Builder extends AppUIState.Builder {
    /**
     * Boxed so that null can mean mode was never set, which build checks for.
     */
    private Integer mode;
    private ChatActivity.UIState chatState;
    Builder() {
    }
    /**
     * Copies both fields of an existing state, so toBuilder can change one field and keep the
     * other.
     */
    private Builder(AppUIState source) {
      this.mode = source.mode();
      this.chatState = source.chatState();
    }
    @Override
    public AppUIState.Builder mode(int mode) {
      this.mode = mode;
      return this;
    }
    @Override
    public AppUIState.Builder chatState(@Nullable ChatActivity.UIState chatState) {
      this.chatState = chatState;
      return this;
    }
    @Override
    public AppUIState build() {
      // Collects the names of unset required properties; a builder given only chatState throws
      // with the message "Missing required properties: mode".
      String missing = "";
      if (this.mode == null) {
        missing += " mode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing mode cannot meet null here, because the check above has already thrown in that
      // case.
      return new AutoValue_AppUIState(
          this.mode,
          this.chatState);
    }
  }

}
