/*
 * Outgoing thumbs up or thumbs down feedback on one bot message, tracked with the Sendable status
 * codes. The two static factories are the only public way to create a new instance. They start
 * from a private builder that sets status unknown, one attempt and an empty failure message. They
 * then fill in the message id, type, content and JSON payload. toBuilder returns a builder
 * preloaded with an existing instance's values.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class SendableFeedback implements Sendable, Parcelable {
    private static final String KEY_SEPARATOR = "-";
    private static final int TYPE_THUMPS_UP = 1;
    private static final int TYPE_THUMPS_DOWN = 2;

    public abstract int status();

    @Override
    @Json(name = "attempts")
    public abstract int attempts();

    public abstract int type();

    public abstract long messageId();

    @Nullable
    public abstract String feedackJsonString();

    @Nullable
    public abstract String content();

    @Override
    @Json(name = "failure_message")
    @Nullable
    public abstract String failureMessage();

    public abstract Builder toBuilder();

    /**
     * New feedback counts as its first attempt from the start, whereas SendableMessage's builder
     * starts at 0 and ofSpot sets it to 1.
     */
    private static final Builder builder() {
        return new $$AutoValue_SendableFeedback.Builder()
                .status(STATUS_UNKNOWN)
                .attempts(1)
                .failureMessage("");
    }

    public boolean isCompleteSucceeded() {
        return status() == STATUS_COMPLETED_SUCCEEDED;
    }

    public boolean isCompleteFailed() {
        return status() == STATUS_COMPLETED_FAILED;
    }

    public boolean isQueued() {
        return status() == STATUS_QUEUED;
    }

    /**
     * Compares type() with TYPE_THUMPS_UP (1); a type other than 1 or 2 makes both isThumbsUp and
     * isThumbsDown false.
     */
    public boolean isThumbsUp() {
        return type() == TYPE_THUMPS_UP;
    }

    public boolean isThumbsDown() {
        return type() == TYPE_THUMPS_DOWN;
    }

    /**
     * Sets messageId and type, the primitive properties without a builder default, so build() has
     * every required value. content and feedackJsonString are nullable, so null is accepted.
     */
    public static SendableFeedback ofThumpsUp(long messageId, String content, String feedackJsonString) {
        return SendableFeedback.builder()
          .messageId(messageId)
          .type(TYPE_THUMPS_UP)
          .content(content)
          .feedackJsonString(feedackJsonString)
          .build();
    }

    public static SendableFeedback ofThumpsDown(long messageId, String content, String feedackJsonString) {
        return SendableFeedback.builder()
                .messageId(messageId)
                .content(content)
                .feedackJsonString(feedackJsonString)
                .type(TYPE_THUMPS_DOWN).build();
    }

    /**
     * The key depends only on the message id, so thumbs up and thumbs down on the same message
     * share a key. Example: messageId 42 gives "feedback-42-", ending in a separator.
     */
    public String uniqueKey() {
        final StringBuilder builder = new StringBuilder();
        builder.append("feedback").append(KEY_SEPARATOR).append(messageId()).append(KEY_SEPARATOR);
        return builder.toString();
    }

    /**
     * nullSafe maps JSON null to a null SendableFeedback and back, without calling the inner
     * adapter.
     */
    public static JsonAdapter<SendableFeedback> sendableFeedbackJsonAdapter(Moshi moshi) {
        return new $AutoValue_SendableFeedback.MoshiJsonAdapter(moshi).nullSafe();
    }

    @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder content(String content);

    public abstract Builder attempts(int attempts);

    public abstract Builder status(int status);

    public abstract Builder failureMessage(String failureMessage);

    public abstract Builder feedackJsonString(String feedackJsonString);

    public abstract Builder type(int type);

    public abstract Builder messageId(long messageId);

    public abstract SendableFeedback build();
  }

}
