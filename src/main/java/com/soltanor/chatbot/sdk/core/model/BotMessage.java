/*
 * Value type for a single chat message from the bot service. Every property is nullable, so a JSON
 * object that lacks some keys can still map to an instance. Instances come from the builder, from
 * the positional create factory, from JSON through the Moshi adapter, or from a Parcel. The JSON
 * key for each accessor is set by its @Json name.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class BotMessage implements Parcelable {
    @Json(name = "id")
    @Nullable
    public abstract Long id();

    @Json(name = "body")
    @Nullable
    public abstract String body();

    @Json(name = "employee_id")
    @Nullable
    public abstract String employeeId();

    /**
     * The key answerCount is camel case, unlike the snake case keys around it.
     */
    @Json(name = "answerCount")
    @Nullable
    public abstract Long answerCount();

    /**
     * Read from the JSON key client_id, not clientTempId.
     */
    @Json(name = "client_id")
    @Nullable
    public abstract Long clientTempId();

    @Json(name = "feedback")
    @Nullable
    public abstract String feedback();

    @Json(name = "feedback_content")
    @Nullable
    public abstract String feedbackContent();

    @Json(name = "created_at")
    @Nullable
    public abstract Long createdAt();

    @Json(name = "parent_id")
    @Nullable
    public abstract Long parentId();

    @Json(name = "category")
    @Nullable
    public abstract String category();


    /**
     * No property gets a default value; each setter call overrides one of them, and since all
     * properties are nullable, any left unset is null.
     */
    public static Builder builder() {
        return new $$AutoValue_BotMessage.Builder();
    }

    /**
     * Positional factory. body, employeeId, feedback, feedbackContent and category are all
     * Strings, and several other properties are Longs, so swapping two arguments of the same type
     * still compiles.
     */
    public static final BotMessage create(
            @Nullable Long id,
            @Nullable String body,
            @Nullable String employeeId,
            @Nullable Long answerCount,
            @Nullable Long clientTempId,
            @Nullable String feedback,
        @Nullable String feedbackContent,
        @Nullable Long createdAt,
        @Nullable Long parentId,
        @Nullable String category) {
      return new AutoValue_BotMessage(id,
              body,
              employeeId,
              answerCount,
              clientTempId,
              feedback,
              feedbackContent,
              createdAt,
              parentId,
              category);
    }

    /**
     * nullSafe lets a JSON null read as a null BotMessage and a null BotMessage write as JSON
     * null, without calling the inner adapter.
     */
    public static JsonAdapter<BotMessage> botMessageJsonAdapter(Moshi moshi) {
        return new $AutoValue_BotMessage.MoshiJsonAdapter(moshi).nullSafe();
    }

    /**
     * build() returns an immutable BotMessage from the values set so far.
     */
    @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder answerCount(Long answerCount);

    public abstract Builder body(String body);

    public abstract Builder category(String category);

    public abstract Builder clientTempId(Long clientTempId);

    public abstract Builder createdAt(Long createdAt);

    public abstract Builder employeeId(String employeeId);

    public abstract Builder feedback(String feedback);

    public abstract Builder feedbackContent(String feedbackContent);

    public abstract Builder id(Long id);

    public abstract Builder parentId(Long parentId);

    public abstract BotMessage build();
  }
}
