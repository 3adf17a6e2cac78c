/*
 * Entry point to register with Moshi: create() returns the concrete factory that maps the model
 * classes to their adapters.
 */
package com.soltanor.chatbot.sdk.core.model;

import com.squareup.moshi.JsonAdapter;

public abstract class MyAdapterFactory implements JsonAdapter.Factory {
  public static JsonAdapter.Factory create() {
    return new AutoValueMoshi_MyAdapterFactory();
  }
}
