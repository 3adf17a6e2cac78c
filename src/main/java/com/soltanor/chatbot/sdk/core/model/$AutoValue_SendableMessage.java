/*
 * Reads and writes SendableMessage as JSON through Moshi, covering twelve properties. The
 * primitives status, attempts, clientTempId and isRetry default to 0, 0, 0 and false when their
 * keys are absent, and they are written on every call. postedAt is a boxed Long and the strings
 * are nullable, so these are written only when non-null. Unknown keys are skipped, and a repeated
 * key keeps its last value.
 */
package com.soltanor.chatbot.sdk.core.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_SendableMessage extends $$AutoValue_SendableMessage {
  $AutoValue_SendableMessage(int status, int attempts, String userId, String body, String category, String filter, String HospitalNum, String questonJsonString, long clientTempId, Long postedAt, boolean isRetry, String failureMessage) {
    super(status, attempts, userId, body, category, filter, HospitalNum, questonJsonString, clientTempId, postedAt, isRetry, failureMessage);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SendableMessage> {
    /**
     * Each index must match its case in fromJson. Keys differ from property names for user_id,
     * failure_message and message[client_tmp_id], which holds clientTempId. The brackets are
     * simply part of the key string and imply no nesting.
     */
    private static final String[] NAMES = new String[] {"status", "attempts", "user_id", "body", "category", "filter", "HospitalNum", "questonJsonString", "message[client_tmp_id]", "postedAt", "isRetry", "failure_message"};;

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Integer> statusAdapter;
    private final JsonAdapter<Integer> attemptsAdapter;
    private final JsonAdapter<String> userIdAdapter;
    private final JsonAdapter<String> bodyAdapter;
    private final JsonAdapter<String> categoryAdapter;
    private final JsonAdapter<String> filterAdapter;
    private final JsonAdapter<String> HospitalNumAdapter;
    private final JsonAdapter<String> questonJsonStringAdapter;
    private final JsonAdapter<Long> clientTempIdAdapter;
    private final JsonAdapter<Long> postedAtAdapter;
    private final JsonAdapter<Boolean> isRetryAdapter;
    private final JsonAdapter<String> failureMessageAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      statusAdapter = moshi.adapter(Integer.TYPE);
      attemptsAdapter = moshi.adapter(Integer.TYPE);
      userIdAdapter = moshi.adapter(String.class);
      bodyAdapter = moshi.adapter(String.class);
      categoryAdapter = moshi.adapter(String.class);
      filterAdapter = moshi.adapter(String.class);
      HospitalNumAdapter = moshi.adapter(String.class);
      questonJsonStringAdapter = moshi.adapter(String.class);
      // clientTempId uses the primitive long adapter, which throws on JSON null. postedAt uses the
      // boxed Long adapter, which accepts null and returns null.
      clientTempIdAdapter = moshi.adapter(Long.TYPE);
      postedAtAdapter = moshi.adapter(Long.class);
      // The primitive boolean adapter accepts only true or false; a JSON null or a string for
      // isRetry makes the read fail.
      isRetryAdapter = moshi.adapter(Boolean.TYPE);
      failureMessageAdapter = moshi.adapter(String.class);
    }

    @Override public SendableMessage fromJson(JsonReader reader) throws IOException {
      int status = 0;
      int attempts = 0;
      String userId = null;
      String body = null;
      String category = null;
      String filter = null;
      String HospitalNum = null;
      String questonJsonString = null;
      // Worked case: {"body":"hi","postedAt":null} sets body to hi and postedAt to null, and
      // leaves clientTempId 0, isRetry false and status 0.
      long clientTempId = 0L;
      Long postedAt = null;
      boolean isRetry = false;
      String failureMessage = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            status = statusAdapter.fromJson(reader);
            break;
          }
          case 1: {
            attempts = attemptsAdapter.fromJson(reader);
            break;
          }
          case 2: {
            userId = userIdAdapter.fromJson(reader);
            break;
          }
          case 3: {
            body = bodyAdapter.fromJson(reader);
            break;
          }
          case 4: {
            category = categoryAdapter.fromJson(reader);
            break;
          }
          case 5: {
            filter = filterAdapter.fromJson(reader);
            break;
          }
          case 6: {
            HospitalNum = HospitalNumAdapter.fromJson(reader);
            break;
          }
          case 7: {
            questonJsonString = questonJsonStringAdapter.fromJson(reader);
            break;
          }
          case 8: {
            clientTempId = clientTempIdAdapter.fromJson(reader);
            break;
          }
          case 9: {
            postedAt = postedAtAdapter.fromJson(reader);
            break;
          }
          case 10: {
            isRetry = isRetryAdapter.fromJson(reader);
            break;
          }
          case 11: {
            failureMessage = failureMessageAdapter.fromJson(reader);
            break;
          }
          case -1: {
            // selectName does not consume an unmatched name, so nextName reads it before skipValue
            // discards its value, including nested objects or arrays.
            reader.nextName();
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      // Values go through in constructor order without checks; empty or null strings are kept as
      // they are.
      return new AutoValue_SendableMessage(status, attempts, userId, body, category, filter, HospitalNum, questonJsonString, clientTempId, postedAt, isRetry, failureMessage);
    }

    @Override public void toJson(JsonWriter writer, SendableMessage instance) throws IOException {
      writer.beginObject();
      writer.name("status");
      statusAdapter.toJson(writer, instance.status());
      writer.name("attempts");
      attemptsAdapter.toJson(writer, instance.attempts());
      String userId = instance.userId();
      if (userId != null) {
        writer.name("user_id");
        userIdAdapter.toJson(writer, userId);
      }
      String body = instance.body();
      if (body != null) {
        writer.name("body");
        bodyAdapter.toJson(writer, body);
      }
      String category = instance.category();
      if (category != null) {
        writer.name("category");
        categoryAdapter.toJson(writer, category);
      }
      String filter = instance.filter();
      if (filter != null) {
        writer.name("filter");
        filterAdapter.toJson(writer, filter);
      }
      String HospitalNum = instance.HospitalNum();
      if (HospitalNum != null) {
        writer.name("HospitalNum");
        HospitalNumAdapter.toJson(writer, HospitalNum);
      }
      String questonJsonString = instance.questonJsonString();
      if (questonJsonString != null) {
        writer.name("questonJsonString");
        questonJsonStringAdapter.toJson(writer, questonJsonString);
      }
      // Always written, even when zero, because the long has no null state; fromJson reads it back
      // from the same bracketed key.
      writer.name("message[client_tmp_id]");
      clientTempIdAdapter.toJson(writer, instance.clientTempId());
      Long postedAt = instance.postedAt();
      // postedAt is the only numeric property that can be absent from the output.
      if (postedAt != null) {
        writer.name("postedAt");
        postedAtAdapter.toJson(writer, postedAt);
      }
      writer.name("isRetry");
      // isRetry is always written, so reading the output back never relies on the false default.
      isRetryAdapter.toJson(writer, instance.isRetry());
      String failureMessage = instance.failureMessage();
      // As with the other nullable strings, a null failure message is left out rather than written
      // as JSON null.
      if (failureMessage != null) {
        writer.name("failure_message");
        failureMessageAdapter.toJson(writer, failureMessage);
      }
      writer.endObject();
    }
  }
}
