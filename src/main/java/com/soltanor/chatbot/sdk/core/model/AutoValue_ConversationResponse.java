/*
 * Parcelable form of ConversationResponse, which carries only its message list across a Parcel.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_ConversationResponse extends $AutoValue_ConversationResponse {

  public static final Parcelable.Creator<AutoValue_ConversationResponse> CREATOR
      = new Parcelable.Creator<AutoValue_ConversationResponse>() {
    @Override
    public AutoValue_ConversationResponse createFromParcel(Parcel in) {
      // Uses BotMessage's class loader so readArrayList can rebuild the Parcelable elements that
      // writeList stored.
      return new AutoValue_ConversationResponse(
          in.readArrayList(BotMessage.class.getClassLoader()));
    }

    @Override
    public AutoValue_ConversationResponse[] newArray(int size) {
      return new AutoValue_ConversationResponse[size];
    }
  };

  AutoValue_ConversationResponse(
      List<BotMessage> messages) {
    super(messages);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeList writes each BotMessage as a Parcelable; a null list is written as a null marker
    // and read back as null.
    dest.writeList(messages());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
