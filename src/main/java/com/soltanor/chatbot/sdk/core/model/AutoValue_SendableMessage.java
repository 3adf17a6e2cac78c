/*
 * Makes a SendableMessage Parcelable. writeToParcel writes status, attempts and clientTempId as
 * bare values, writes isRetry as a bare int, and puts the eight nullable properties each behind an
 * int null flag. CREATOR reads that same sequence back and passes all twelve values to
 * $AutoValue_SendableMessage, so a parcelled message comes back equal to the one written. Since
 * the format carries no field names, changing the order on either side alone shifts every later
 * value.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_SendableMessage extends $AutoValue_SendableMessage {

  public static final Parcelable.Creator<AutoValue_SendableMessage> CREATOR
      = new Parcelable.Creator<AutoValue_SendableMessage>() {
    @Override
    public AutoValue_SendableMessage createFromParcel(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Reordering either side
        // shifts every later field.
        return new AutoValue_SendableMessage(in.readInt(),
            in.readInt(),
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readInt() == 0 ? in.readString() : null,
            in.readLong(),
            in.readInt() == 0 ? in.readLong() : null,
            in.readInt() == 1,
            in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_SendableMessage[] newArray(int size) {
      return new AutoValue_SendableMessage[size];
    }
  };

  AutoValue_SendableMessage(
      int status,
      int attempts,
      @Nullable String userId,
      @Nullable String body,
      @Nullable String category,
      @Nullable String filter,
      @Nullable String HospitalNum,
      @Nullable String questonJsonString,
      long clientTempId,
      @Nullable Long postedAt,
      boolean isRetry,
      @Nullable String failureMessage) {
    super(status, attempts, userId, body, category, filter, HospitalNum, questonJsonString, clientTempId, postedAt, isRetry, failureMessage);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // status and attempts are primitives and can never be null, so they are written without a
    // flag; createFromParcel reads them first as two plain ints.
    dest.writeInt(status());
    dest.writeInt(attempts());
    // Each nullable value is preceded by a flag. 1 means null and nothing follows; 0 means the
    // value follows.
    if (userId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(userId());
    }
    if (body() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(body());
    }
    if (category() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(category());
    }
    if (filter() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(filter());
    }
    if (HospitalNum() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(HospitalNum());
    }
    if (questonJsonString() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(questonJsonString());
    }
    // clientTempId is required, so it goes out with no flag, and the reader takes it with a plain
    // readLong at the same position.
    dest.writeLong(clientTempId());
    if (postedAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeLong(postedAt());
    }
    // Written as 1 or 0; the reader treats only 1 as true, so any other int would come back as
    // false.
    dest.writeInt(isRetry() ? 1 : 0);
    if (failureMessage() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(failureMessage());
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
