/*
 * Parcelable form of the message row. writeToParcel flattens the eight fields in a fixed order,
 * and CREATOR reads them back in that same order to rebuild an equal row. Each nullable Long or
 * String is preceded by an int marker: 0 when a value follows, 1 when it is null. The BotMessage
 * and SendableMessage go through the parcel's own Parcelable support, which records null itself.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;

import javax.annotation.Nullable;

final class AutoValue_MessageAdapterRow extends $AutoValue_MessageAdapterRow {

    AutoValue_MessageAdapterRow(
            int type,
            @Nullable Long id,
            @Nullable BotMessage message,
            @Nullable Long clientTmpId,
            @Nullable SendableMessage sendableMessage,
            @Nullable Long postedAt,
            @Nullable Long answerCount,
            @Nullable String category) {
        super(type, id, message, clientTmpId, sendableMessage, postedAt,answerCount,category);
    }


    public static final Parcelable.Creator<AutoValue_MessageAdapterRow> CREATOR =
            new Parcelable.Creator<AutoValue_MessageAdapterRow>() {
                @Override
                public AutoValue_MessageAdapterRow createFromParcel(Parcel in) {
                    // Java evaluates these arguments left to right, so each read consumes the
                    // parcel in the order writeToParcel wrote it; reordering either side corrupts
                    // every field after the change. For a null id the stream holds only the marker
                    // 1, so the ternary yields null without reading a long.
                    return new AutoValue_MessageAdapterRow(
                            in.readInt(),
                            in.readInt() == 0 ? in.readLong() : null,
                            in.readParcelable(BotMessage.class.getClassLoader()),
                            in.readInt() == 0 ? in.readLong() : null,
                            in.readParcelable(SendableMessage.class.getClassLoader()),
                            in.readInt() == 0 ? in.readLong() : null,
                            in.readInt() == 0 ? in.readLong() : null,
                            in.readInt() == 0 ? in.readString() : null);
                }

                @Override
                public AutoValue_MessageAdapterRow[] newArray(int size) {
                    return new AutoValue_MessageAdapterRow[size];
                }
            };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type());
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(id());
        }
        dest.writeParcelable(message(), flags);
        if (clientTmpId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(clientTmpId());
        }
        dest.writeParcelable(sendableMessage(), flags);
        if (postedAt() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(postedAt());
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
}
