/*
 * Lets a BotMessage travel inside an Android Parcel. writeToParcel writes all ten nullable
 * properties in a fixed order, each behind an int null flag, and CREATOR reads the same sequence
 * back into the constructor, which passes all ten values unchanged to $AutoValue_BotMessage. For
 * example, a message with only body "hi" set writes 1 for id, 1 for employeeId, then 0 followed by
 * "hi", then 1 for each of the seven properties after body. If the order of reads and writes ever
 * differs, the flags and values fall out of step.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_BotMessage extends $AutoValue_BotMessage {

  public static final Parcelable.Creator<AutoValue_BotMessage> CREATOR
      = new Parcelable.Creator<AutoValue_BotMessage>() {
    @Override
    public AutoValue_BotMessage createFromParcel(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, each after its null flag.
        return new AutoValue_BotMessage(in.readInt() == 0 ? in.readLong() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readLong() : null,
            in.readInt() == 0 ? in.readLong() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readLong() : null,
            in.readInt() == 0 ? in.readLong() : null,
            in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_BotMessage[] newArray(int size) {
      return new AutoValue_BotMessage[size];
    }
  };

  /**
   * Every parameter is a boxed number or a string, so any of the ten properties may be null. The
   * Parcel format relies on this, since each property gets a null flag.
   */
  AutoValue_BotMessage(
      @Nullable Long id,
      @Nullable String employeeId,
      @Nullable String body,
      @Nullable Long createdAt,
      @Nullable Long clientTempId,
      @Nullable String feedback,
      @Nullable String feedbackContent,
      @Nullable Long parentId,
      @Nullable Long answerCount,
      @Nullable String category) {
    super(id, employeeId, body, createdAt, clientTempId, feedback, feedbackContent, parentId, answerCount, category);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each value is preceded by a flag. 1 means null and nothing follows; 0 means the value follows.
    if (id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // id() is unboxed for writeLong only in this branch, after the null check above; the same
      // pattern holds for every Long property below.
      dest.writeLong(id());
    }
    if (employeeId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(employeeId());
    }
    if (body() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(body());
    }
    if (createdAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(createdAt());
    }
    if (clientTempId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(clientTempId());
    }
    if (feedback() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(feedback());
    }
    if (feedbackContent() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(feedbackContent());
    }
    if (parentId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(parentId());
    }
    if (answerCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(answerCount());
    }
    if (category() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(category());
    }
  }

  /**
   * 0 declares that the parcel holds no special objects such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
