/*
 * Parcelable form of ReactionUIEventData: writeToParcel writes the row with writeParcelable and
 * then the position int, and CREATOR reads both back in the same order, using MessageAdapterRow's
 * class loader to restore the row.
 */
package com.soltanor.chatbot.app.home;

import android.os.Parcel;

import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;

final class AutoValue_ReactionUIEventData extends $AutoValue_ReactionUIEventData {

  AutoValue_ReactionUIEventData(
      MessageAdapterRow row,
      int position) {
    super(row, position);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(row(), flags);
    dest.writeInt(position());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AutoValue_ReactionUIEventData> CREATOR
      = new Creator<AutoValue_ReactionUIEventData>() {
    @Override
    public AutoValue_ReactionUIEventData createFromParcel(Parcel in) {
      // The reads must follow writeToParcel's order, row first and then position, or the values
      // would be read from the wrong places in the parcel.
      return new AutoValue_ReactionUIEventData((MessageAdapterRow)in.readParcelable(MessageAdapterRow.class.getClassLoader())
          ,in.readInt()
      );
    }

    @Override
    public AutoValue_ReactionUIEventData[] newArray(int size) {
      return new AutoValue_ReactionUIEventData[size];
    }
  };

}
