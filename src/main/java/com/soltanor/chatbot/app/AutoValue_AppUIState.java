/*
 * Makes AppUIState Parcelable by writing mode and then the chat state, and reading them back in
 * the same order. The chat state is written as a nested Parcelable and restored with
 * ChatActivity.UIState's own class loader.
 */
package com.soltanor.chatbot.app;

import android.os.Parcel;
import android.support.annotation.Nullable;

import com.soltanor.chatbot.app.home.ChatActivity;

final class AutoValue_AppUIState extends $AutoValue_AppUIState {

  public static final Creator<AutoValue_AppUIState> CREATOR
      = new Creator<AutoValue_AppUIState>() {
    @Override
    public AutoValue_AppUIState createFromParcel(Parcel in) {
      return new AutoValue_AppUIState(
          in.readInt(),
          in.readParcelable(ChatActivity.UIState.class.getClassLoader()));
    }

    @Override
    public AutoValue_AppUIState[] newArray(int size) {
      return new AutoValue_AppUIState[size];
    }
  };

  AutoValue_AppUIState(
      int mode,
      @Nullable ChatActivity.UIState chatState) {
    super(mode, chatState);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mode());
    dest.writeParcelable(chatState(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
