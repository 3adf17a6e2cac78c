/*
 * Moshi adapter factory that returns the adapter for one of five model classes when asked for
 * exactly that class with no qualifier annotations, and returns null otherwise so Moshi goes on to
 * its other factories. Each match calls the model's own static adapter method and passes along the
 * same Moshi instance.
 */
package com.soltanor.chatbot.sdk.core.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class AutoValueMoshi_MyAdapterFactory extends MyAdapterFactory {
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // A request with any qualifier annotation is declined, even for a known model class.
    if (!annotations.isEmpty()) {
      return null;
    }
    if (type.equals(BotMessage.class)) {
      return BotMessage.botMessageJsonAdapter(moshi);
    }
    if (type.equals(ConversationResponse.class)) {
      return ConversationResponse.conversationResponseJsonAdapter(moshi);
    }
    if (type.equals(SendableFeedback.class)) {
      return SendableFeedback.sendableFeedbackJsonAdapter(moshi);
    }
    if (type.equals(SendableMessage.class)) {
      return SendableMessage.sendableMessageJsonAdapter(moshi);
    }
    if (type.equals(SignInResponse.class)) {
      return SignInResponse.signInResponseJsonAdapter(moshi);
    }
    return null;
  }
}
