/*
 * Converts BotMessage values to and from JSON with Moshi, mapping ten JSON keys onto ten nullable
 * properties. On read, each recognised key is collected into a local, other keys are skipped, and
 * AutoValue_BotMessage is built from the locals. On write, only non-null properties are emitted,
 * so an absent key and a JSON null both end up as null.
 */
package com.soltanor.chatbot.sdk.core.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_BotMessage extends $$AutoValue_BotMessage {
  $AutoValue_BotMessage(Long id, String employeeId, String body, Long createdAt, Long clientTempId, String feedback, String feedbackContent, Long parentId, Long answerCount, String category) {
    super(id, employeeId, body, createdAt, clientTempId, feedback, feedbackContent, parentId, answerCount, category);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<BotMessage> {
    /**
     * Position in this array is the index that selectName returns, so each entry must stay paired
     * with the case of the same number in fromJson. client_id is read into clientTempId, and
     * answerCount is the one key not written in snake case.
     */
    private static final String[] NAMES = new String[] {"id", "employee_id", "body", "created_at", "client_id", "feedback", "feedback_content", "parent_id", "answerCount", "category"};;

    /**
     * Built once so that selectName can match incoming keys against prepared names without
     * decoding each key to a String.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Long> idAdapter;
    private final JsonAdapter<String> employeeIdAdapter;
    private final JsonAdapter<String> bodyAdapter;
    private final JsonAdapter<Long> createdAtAdapter;
    private final JsonAdapter<Long> clientTempIdAdapter;
    private final JsonAdapter<String> feedbackAdapter;
    private final JsonAdapter<String> feedbackContentAdapter;
    private final JsonAdapter<Long> parentIdAdapter;
    private final JsonAdapter<Long> answerCountAdapter;
    private final JsonAdapter<String> categoryAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The boxed Long and String adapters accept JSON null and return null, so any property here
      // can be null in the input.
      idAdapter = moshi.adapter(Long.class);
      employeeIdAdapter = moshi.adapter(String.class);
      bodyAdapter = moshi.adapter(String.class);
      createdAtAdapter = moshi.adapter(Long.class);
      clientTempIdAdapter = moshi.adapter(Long.class);
      feedbackAdapter = moshi.adapter(String.class);
      feedbackContentAdapter = moshi.adapter(String.class);
      parentIdAdapter = moshi.adapter(Long.class);
      answerCountAdapter = moshi.adapter(Long.class);
      categoryAdapter = moshi.adapter(String.class);
    }

    @Override public BotMessage fromJson(JsonReader reader) throws IOException {
      // Every property starts as null, so a key missing from the input stays null in the result.
      Long id = null;
      String employeeId = null;
      String body = null;
      Long createdAt = null;
      Long clientTempId = null;
      String feedback = null;
      String feedbackContent = null;
      Long parentId = null;
      Long answerCount = null;
      String category = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // For {"id":5,"client_id":7,"x":1}, case 0 sets id to 5, case 4 sets clientTempId to 7,
        // and x goes to case -1. If a key is repeated, the later value overwrites the earlier one.
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            id = idAdapter.fromJson(reader);
            break;
          }
          case 1: {
            employeeId = employeeIdAdapter.fromJson(reader);
            break;
          }
          case 2: {
            body = bodyAdapter.fromJson(reader);
            break;
          }
          case 3: {
            createdAt = createdAtAdapter.fromJson(reader);
            break;
          }
          case 4: {
            clientTempId = clientTempIdAdapter.fromJson(reader);
            break;
          }
          case 5: {
            feedback = feedbackAdapter.fromJson(reader);
            break;
          }
          case 6: {
            feedbackContent = feedbackContentAdapter.fromJson(reader);
            break;
          }
          case 7: {
            parentId = parentIdAdapter.fromJson(reader);
            break;
          }
          case 8: {
            answerCount = answerCountAdapter.fromJson(reader);
            break;
          }
          case 9: {
            category = categoryAdapter.fromJson(reader);
            break;
          }
          case -1: {
            // When nothing matches, selectName leaves the name unread. nextName must consume it
            // before skipValue drops the value, or the reader would stay on the name.
            reader.nextName();
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      // Unset properties are passed as null; no property is required.
      return new AutoValue_BotMessage(id, employeeId, body, createdAt, clientTempId, feedback, feedbackContent, parentId, answerCount, category);
    }

    @Override public void toJson(JsonWriter writer, BotMessage instance) throws IOException {
      writer.beginObject();
      Long id = instance.id();
      // Null properties are left out rather than written as JSON null. A round trip therefore
      // turns an explicit null into an absent key, which fromJson reads back as null anyway.
      if (id != null) {
        writer.name("id");
        idAdapter.toJson(writer, id);
      }
      String employeeId = instance.employeeId();
      if (employeeId != null) {
        writer.name("employee_id");
        employeeIdAdapter.toJson(writer, employeeId);
      }
      String body = instance.body();
      if (body != null) {
        writer.name("body");
        bodyAdapter.toJson(writer, body);
      }
      Long createdAt = instance.createdAt();
      if (createdAt != null) {
        writer.name("created_at");
        createdAtAdapter.toJson(writer, createdAt);
      }
      Long clientTempId = instance.clientTempId();
      if (clientTempId != null) {
        // Written under client_id, the same key that fromJson reads into clientTempId, so writing
        // and reading agree.
        writer.name("client_id");
        clientTempIdAdapter.toJson(writer, clientTempId);
      }
      String feedback = instance.feedback();
      if (feedback != null) {
        writer.name("feedback");
        feedbackAdapter.toJson(writer, feedback);
      }
      String feedbackContent = instance.feedbackContent();
      if (feedbackContent != null) {
        writer.name("feedback_content");
        feedbackContentAdapter.toJson(writer, feedbackContent);
      }
      Long parentId = instance.parentId();
      if (parentId != null) {
        writer.name("parent_id");
        parentIdAdapter.toJson(writer, parentId);
      }
      Long answerCount = instance.answerCount();
      if (answerCount != null) {
        writer.name("answerCount");
        answerCountAdapter.toJson(writer, answerCount);
      }
      String category = instance.category();
      if (category != null) {
        writer.name("category");
        categoryAdapter.toJson(writer, category);
      }
      writer.endObject();
    }
  }
}
