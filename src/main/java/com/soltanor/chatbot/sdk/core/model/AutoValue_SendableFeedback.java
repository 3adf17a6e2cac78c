/*
 * Parcelable form of SendableFeedback that writes its seven values in a fixed order, with an int
 * flag before each of the three nullable strings. writeToParcel and createFromParcel must keep the
 * same order and flag meaning, or values end up in the wrong fields.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_SendableFeedback extends $AutoValue_SendableFeedback {

  public static final Parcelable.Creator<AutoValue_SendableFeedback> CREATOR
      = new Parcelable.Creator<AutoValue_SendableFeedback>() {
    @Override
    public AutoValue_SendableFeedback createFromParcel(Parcel in) {
        // Java evaluates the arguments left to right, so the reads follow the write order: status,
        // attempts, type, messageId, then the three flagged strings.
        return new AutoValue_SendableFeedback(in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readLong(),
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_SendableFeedback[] newArray(int size) {
      return new AutoValue_SendableFeedback[size];
    }
  };

  AutoValue_SendableFeedback(
      int status,
      int attempts,
      int type,
      long messageId,
      @Nullable String feedackJsonString,
      @Nullable String content,
      @Nullable String failureMessage) {
    super(status, attempts, type, messageId, feedackJsonString, content, failureMessage);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(status());
    dest.writeInt(attempts());
    dest.writeInt(type());
    dest.writeLong(messageId());
    // Example: feedackJsonString "j", content "x" and a null failureMessage write 0, "j", 0, "x",
    // 1.
    if (feedackJsonString() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(feedackJsonString());
    }
    if (content() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(content());
    }
    if (failureMessage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(failureMessage());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
