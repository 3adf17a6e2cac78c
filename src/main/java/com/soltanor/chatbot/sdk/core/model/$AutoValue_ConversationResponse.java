/*
 * Converts ConversationResponse to and from a JSON object whose one recognised key, conversations,
 * holds a list of BotMessage values. Other keys are skipped on read, and on write the key is
 * omitted when the list is null.
 */
package com.soltanor.chatbot.sdk.core.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

abstract class $AutoValue_ConversationResponse extends $$AutoValue_ConversationResponse {
  $AutoValue_ConversationResponse(List<BotMessage> messages) {
    super(messages);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ConversationResponse> {
    private static final String[] NAMES = new String[] {"conversations"};;

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<List<BotMessage>> messagesAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The parameterized List<BotMessage> type lets Moshi resolve a list adapter that decodes
      // each element with the adapter the Moshi instance has for BotMessage.
      Type messagesType = Types.newParameterizedType(List.class, BotMessage.class);
      messagesAdapter = moshi.adapter(messagesType);
    }

    @Override public ConversationResponse fromJson(JsonReader reader) throws IOException {
      List<BotMessage> messages = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            messages = messagesAdapter.fromJson(reader);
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
      // If conversations is missing, messages stays null and is passed on as null, not as an empty
      // list.
      return new AutoValue_ConversationResponse(messages);
    }

    @Override public void toJson(JsonWriter writer, ConversationResponse instance) throws IOException {
      writer.beginObject();
      List<BotMessage> messages = instance.messages();
      if (messages != null) {
        writer.name("conversations");
        messagesAdapter.toJson(writer, messages);
      }
      writer.endObject();
    }
  }
}
