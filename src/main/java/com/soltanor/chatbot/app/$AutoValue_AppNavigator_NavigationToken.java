/*
 * Holds the three values of a navigation token and gives it value semantics: the accessors return
 * the stored fields, and equals, hashCode and toString compare, hash and print all three. The
 * Parcelable subclass passes its constructor arguments straight up to this one, so a token built
 * by NavigationToken.create and a token read back from a Parcel keep their state in the same way.
 */
package com.soltanor.chatbot.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

abstract class $AutoValue_AppNavigator_NavigationToken extends AppNavigator.NavigationToken {

  private final int activityType;

  private final Bundle launchExtras;

  private final AppUIState uiState;

  $AutoValue_AppNavigator_NavigationToken(
      int activityType,
      @Nullable Bundle launchExtras,
      @Nullable AppUIState uiState) {
    this.activityType = activityType;
    this.launchExtras = launchExtras;
    this.uiState = uiState;
  }

  @Override
  public int activityType() {
    return activityType;
  }

  @Nullable
  @Override
  public Bundle launchExtras() {
    return launchExtras;
  }

  @Nullable
  @Override
  public AppUIState uiState() {
    return uiState;
  }

  @Override
  public String toString() {
    return "NavigationToken{"
        + "activityType=" + activityType
        + ", launchExtras=" + launchExtras
        + ", uiState=" + uiState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppNavigator.NavigationToken) {
      AppNavigator.NavigationToken that = (AppNavigator.NavigationToken) o;
      // Compares through the other object's accessors, so any NavigationToken with equal fields
      // counts as equal; a null field matches only another null.
      return (this.activityType == that.activityType())
          && ((this.launchExtras == null) ? (that.launchExtras() == null) : this.launchExtras.equals(that.launchExtras()))
          && ((this.uiState == null) ? (that.uiState() == null) : this.uiState.equals(that.uiState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes in each field in turn by multiplying by 1000003 and XOR-ing that field's hash, where a
    // null adds 0; for activityType 1 the first step gives 1000003 ^ 1 = 1000002, and later
    // products wrap on int overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.activityType;
    h$ *= 1000003;
    h$ ^= (launchExtras == null) ? 0 : launchExtras.hashCode();
    h$ *= 1000003;
    h$ ^= (uiState == null) ? 0 : uiState.hashCode();
    return h$;
  }

}
