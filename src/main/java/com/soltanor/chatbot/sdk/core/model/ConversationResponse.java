/*
 * Response whose conversations array holds bot messages; Moshi reads it through its adapter, and
 * it can be passed through a Parcel.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class ConversationResponse implements Parcelable {
  @Json(name = "conversations")
  @Nullable
  public abstract List<BotMessage> messages();

    /**
     * The list is passed through as given; null is accepted because messages() is nullable.
     */
    public static final ConversationResponse create(List<BotMessage> botMessages) {
        return new AutoValue_ConversationResponse(botMessages);
    }

    /**
     * The adapter factory returns this adapter when Moshi asks for ConversationResponse.
     */
    public static JsonAdapter<ConversationResponse> conversationResponseJsonAdapter(Moshi moshi) {
        return new $AutoValue_ConversationResponse.MoshiJsonAdapter(moshi);
    }
}
