/*
 * Parcelable form of ChatActivity.UIState: writeToParcel writes the mode as one int, and CREATOR
 * reads that int back to build an equal instance.
 */
package com.soltanor.chatbot.app.home;

import android.os.Parcel;

final class AutoValue_ChatActivity_UIState extends $AutoValue_ChatActivity_UIState {

  AutoValue_ChatActivity_UIState(
      int mode) {
    super(mode);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mode());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  public static final Creator<AutoValue_ChatActivity_UIState> CREATOR
      = new Creator<AutoValue_ChatActivity_UIState>() {
    @Override
    public AutoValue_ChatActivity_UIState createFromParcel(Parcel in) {
      return new AutoValue_ChatActivity_UIState(in.readInt()
      );
    }

    @Override
    public AutoValue_ChatActivity_UIState[] newArray(int size) {
      return new AutoValue_ChatActivity_UIState[size];
    }
  };

}
