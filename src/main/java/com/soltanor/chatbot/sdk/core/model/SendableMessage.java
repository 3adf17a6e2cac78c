/*
 * Outgoing user message to the bot service, together with its queueing state. ofSpot is the public
 * way to create one. It fills the builder with the caller's text, ids and filter values, marks the
 * message as a first attempt that is not a retry, sets an empty failure message and stamps the
 * current time in seconds. The status stays at STATUS_UNKNOWN from the private builder. toBuilder
 * returns a builder preloaded with an existing message's values. uniqueKey combines the user id
 * and the client temporary id to identify the message.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class SendableMessage implements Sendable, Parcelable {
    private static final String CLIENT_TEMP_ID = "clientTempId";
    private static final String USER = "user";

    private static final String KEY_SEPARATOR = "-";

    @Json(name = "body")
    @Nullable
    public abstract String body();

    @Json(name = "user_id")
    @Nullable
    public abstract String userId();

    @Json(name = "category")
    @Nullable
    public abstract String category();

    /**
     * A primitive long, so it must be set and can't be null. Its JSON key is
     * message[client_tmp_id], brackets included.
     */
    @Json(name = "message[client_tmp_id]")
    public abstract long clientTempId();

    @Override
    @Json(name = "attempts")
    public abstract int attempts();

    @Override
    @Json(name = "failure_message")
    @Nullable
    public abstract String failureMessage();

    /**
     * When set through ofSpot, this holds whole seconds since the epoch.
     */
    @Nullable
    public abstract Long postedAt();

    /**
     * Primitive and without a builder default, so build() needs it set; ofSpot sets it to false.
     */
    public abstract boolean isRetry();

    public abstract int status();

    @Json(name = "filter")
    @Nullable
    public abstract String filter();

    @Json(name = "HospitalNum")
    @Nullable
    public abstract String HospitalNum();

    @Nullable
    public abstract String questonJsonString();

    public abstract Builder toBuilder();

    /**
     * attempts(1) overrides the builder's default of 0, so a new message counts as its first
     * attempt. failureMessage is set again to the same empty string.
     */
    public static SendableMessage ofSpot(
            String userId,
            String body,
            long clientTempId, String category, String filter, String HospitalNum, String questonJsonString) {
        return SendableMessage.builder()
                .attempts(1)
                .body(body)
                .userId(userId)
                .category(category)
                .filter(filter)
                .HospitalNum(HospitalNum)
                .questonJsonString(questonJsonString)
                .isRetry(false)
                .failureMessage("")
                .clientTempId(clientTempId)
                .postedAt(System.currentTimeMillis() / 1000)
                .build();
    }

    /**
     * Defaults that ofSpot builds on: status unknown, attempts 0 and an empty failure message.
     */
    private static final Builder builder() {
        return new $$AutoValue_SendableMessage.Builder()
                .status(STATUS_UNKNOWN)
                .attempts(0)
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
     * Examples: userId "u7" with clientTempId 15 gives "user-u7-clientTempId-15", and a null
     * userId gives "clientTempId-15".
     */
    public String uniqueKey() {
        final StringBuilder builder = new StringBuilder();
        if (userId() != null) {
            builder.append(USER).append(KEY_SEPARATOR).append(userId()).append(KEY_SEPARATOR);
        }
        builder.append(CLIENT_TEMP_ID).append(KEY_SEPARATOR).append(clientTempId());
        return builder.toString();
    }

    /**
     * nullSafe maps JSON null to a null SendableMessage and back, without calling the inner
     * adapter.
     */
    public static JsonAdapter<SendableMessage> sendableMessageJsonAdapter(Moshi moshi) {
        return new $AutoValue_SendableMessage.MoshiJsonAdapter(moshi).nullSafe();
    }

    @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder body(String body);

    public abstract Builder userId(String userId);

    public abstract Builder category(String category);

    public abstract Builder clientTempId(long clientTempId);

    public abstract Builder attempts(int attempts);

    public abstract Builder filter(String filter);

    public abstract Builder HospitalNum(String HospitalNum);

    public abstract Builder questonJsonString(String questonJsonString);

    public abstract Builder postedAt(Long postedAt);

    public abstract Builder isRetry(boolean isRetry);

    public abstract Builder status(int status);

    public abstract Builder failureMessage(String failureMessage);

    public abstract SendableMessage build();
  }

}
