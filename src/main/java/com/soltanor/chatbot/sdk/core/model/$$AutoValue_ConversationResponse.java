/*
 * Immutable wrapper around a nullable list of BotMessage values, with toString, equals and
 * hashCode based on that list.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $$AutoValue_ConversationResponse extends ConversationResponse {

  private final List<BotMessage> messages;

  $$AutoValue_ConversationResponse(
      @Nullable List<BotMessage> messages) {
    // The list reference is stored as given, not copied, so later changes to that list, if it
    // allows them, show through messages().
    this.messages = messages;
  }

  @Nullable
  @Override
  public List<BotMessage> messages() {
    return messages;
  }

  @Override
  public String toString() {
    return "ConversationResponse{"
        + "messages=" + messages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationResponse) {
      ConversationResponse that = (ConversationResponse) o;
      // Lists compare element by element in order, so the same messages in a different order are
      // not equal; a null list only equals another null list.
      return ((this.messages == null) ? (that.messages() == null) : this.messages.equals(that.messages()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list hashes like an empty contribution of 0, so the result is 1000003.
    h ^= (messages == null) ? 0 : messages.hashCode();
    return h;
  }

}
