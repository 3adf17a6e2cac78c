/*
 * Parcelable value for a long-pressed message row: the row may be null and position is required.
 * builder() hands out a Builder whose build() returns AutoValue_ReactionUIEventData.
 */
package com.soltanor.chatbot.app.home;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ReactionUIEventData implements Parcelable {

  @Nullable public abstract MessageAdapterRow row();

  public abstract int position();

  public static Builder builder() {
    return new AutoValue_ReactionUIEventData.Builder();
  }

  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder row(MessageAdapterRow row);

    public abstract Builder position(int position);

    public abstract ReactionUIEventData build();
  }
}
