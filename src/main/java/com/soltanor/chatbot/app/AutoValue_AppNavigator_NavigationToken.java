/*
 * Makes NavigationToken Parcelable so tokens can be stored in Intent extras. writeToParcel and
 * CREATOR must keep the same field order, the int type first, then the Bundle, then the
 * AppUIState; changing only one side would misread every token.
 */
package com.soltanor.chatbot.app;

import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;

final class AutoValue_AppNavigator_NavigationToken extends $AutoValue_AppNavigator_NavigationToken {

  public static final Creator<AutoValue_AppNavigator_NavigationToken> CREATOR
      = new Creator<AutoValue_AppNavigator_NavigationToken>() {
    @Override
    public AutoValue_AppNavigator_NavigationToken createFromParcel(Parcel in) {
      return new AutoValue_AppNavigator_NavigationToken(
          in.readInt(),
          in.readBundle(Bundle.class.getClassLoader()),
          in.readParcelable(AppUIState.class.getClassLoader()));
    }

    @Override
    public AutoValue_AppNavigator_NavigationToken[] newArray(int size) {
      return new AutoValue_AppNavigator_NavigationToken[size];
    }
  };

  AutoValue_AppNavigator_NavigationToken(
      int activityType,
      @Nullable Bundle launchExtras,
      @Nullable AppUIState uiState) {
    super(activityType, launchExtras, uiState);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(activityType());
    dest.writeBundle(launchExtras());
    dest.writeParcelable(uiState(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
