/*
 * Handles SignInResponse as JSON with no properties. toJson always writes an empty object, and
 * fromJson walks the input object, then builds a new AutoValue_SignInResponse with no arguments.
 */
package com.soltanor.chatbot.sdk.core.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_SignInResponse extends $$AutoValue_SignInResponse {

  public static final class MoshiJsonAdapter extends JsonAdapter<SignInResponse> {
    private static final String[] NAMES = new String[] {""};;

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);


    public MoshiJsonAdapter(Moshi moshi) {
    }

    @Override public SignInResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          // A key that matches no option is read and its value skipped, whatever its type, so
          // nested data is consumed without being kept.
          case -1: {
            reader.nextName();
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_SignInResponse();
    }

    @Override public void toJson(JsonWriter writer, SignInResponse instance) throws IOException {
      writer.beginObject();
      writer.endObject();
    }
  }
}
