/*
 * Represents a sign-in response that carries no properties: every instance hashes to 1, prints as
 * "SignInResponse{}", and equals any other SignInResponse, whatever its class.
 */
package com.soltanor.chatbot.sdk.core.model;

/**
 * No properties: every SignInResponse equals every other.
 */
abstract class $$AutoValue_SignInResponse extends SignInResponse {

  $$AutoValue_SignInResponse() {
  }

  @Override
  public String toString() {
    return "SignInResponse{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignInResponse) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}
