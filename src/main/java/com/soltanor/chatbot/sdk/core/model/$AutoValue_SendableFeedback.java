/*
 * Reads and writes SendableFeedback as JSON through Moshi. The four numeric properties (status,
 * attempts, type and messageId) are primitives: missing keys leave them at zero, and they are
 * always written. The three strings default to null and are written only when set. Unknown keys
 * are skipped, and a repeated key keeps its last value.
 */
package com.soltanor.chatbot.sdk.core.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_SendableFeedback extends $$AutoValue_SendableFeedback {
  $AutoValue_SendableFeedback(int status, int attempts, int type, long messageId, String feedackJsonString, String content, String failureMessage) {
    super(status, attempts, type, messageId, feedackJsonString, content, failureMessage);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SendableFeedback> {
    /**
     * Each index must match its case in fromJson. failure_message, at index 6, is the only key
     * that differs from its property name, failureMessage.
     */
    private static final String[] NAMES = new String[] {"status", "attempts", "type", "messageId", "feedackJsonString", "content", "failure_message"};;

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Integer> statusAdapter;
    private final JsonAdapter<Integer> attemptsAdapter;
    private final JsonAdapter<Integer> typeAdapter;
    private final JsonAdapter<Long> messageIdAdapter;
    private final JsonAdapter<String> feedackJsonStringAdapter;
    private final JsonAdapter<String> contentAdapter;
    private final JsonAdapter<String> failureMessageAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Integer.TYPE and Long.TYPE give Moshi's primitive adapters, which throw on JSON null
      // instead of returning null, so "status": null fails the whole read.
      statusAdapter = moshi.adapter(Integer.TYPE);
      attemptsAdapter = moshi.adapter(Integer.TYPE);
      typeAdapter = moshi.adapter(Integer.TYPE);
      messageIdAdapter = moshi.adapter(Long.TYPE);
      feedackJsonStringAdapter = moshi.adapter(String.class);
      contentAdapter = moshi.adapter(String.class);
      failureMessageAdapter = moshi.adapter(String.class);
    }

    @Override public SendableFeedback fromJson(JsonReader reader) throws IOException {
      // These are the defaults for absent keys: {"content":"ok"} yields status 0, attempts 0, type
      // 0, messageId 0, content ok, and null for the other two strings.
      int status = 0;
      int attempts = 0;
      int type = 0;
      long messageId = 0L;
      String feedackJsonString = null;
      String content = null;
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
            type = typeAdapter.fromJson(reader);
            break;
          }
          case 3: {
            // messageId is parsed as a long, so a JSON number with a fraction or outside the long
            // range makes the read fail.
            messageId = messageIdAdapter.fromJson(reader);
            break;
          }
          case 4: {
            feedackJsonString = feedackJsonStringAdapter.fromJson(reader);
            break;
          }
          case 5: {
            content = contentAdapter.fromJson(reader);
            break;
          }
          case 6: {
            failureMessage = failureMessageAdapter.fromJson(reader);
            break;
          }
          case -1: {
            reader.nextName();
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      // All seven values are passed through in constructor order with no validation; a negative
      // attempts count, for example, is kept as is.
      return new AutoValue_SendableFeedback(status, attempts, type, messageId, feedackJsonString, content, failureMessage);
    }

    @Override public void toJson(JsonWriter writer, SendableFeedback instance) throws IOException {
      writer.beginObject();
      // Primitives have no null state, so status, attempts, type and messageId are written on
      // every call, including when they are zero.
      writer.name("status");
      statusAdapter.toJson(writer, instance.status());
      writer.name("attempts");
      attemptsAdapter.toJson(writer, instance.attempts());
      writer.name("type");
      typeAdapter.toJson(writer, instance.type());
      writer.name("messageId");
      messageIdAdapter.toJson(writer, instance.messageId());
      String feedackJsonString = instance.feedackJsonString();
      if (feedackJsonString != null) {
        writer.name("feedackJsonString");
        feedackJsonStringAdapter.toJson(writer, feedackJsonString);
      }
      String content = instance.content();
      if (content != null) {
        writer.name("content");
        contentAdapter.toJson(writer, content);
      }
      String failureMessage = instance.failureMessage();
      // Null strings are dropped rather than written as JSON null; reading the output back gives
      // null again, so the round trip is unchanged.
      if (failureMessage != null) {
        writer.name("failure_message");
        failureMessageAdapter.toJson(writer, failureMessage);
      }
      writer.endObject();
    }
  }
}
