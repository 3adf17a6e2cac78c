/*
 * Parcelable form of SignInResponse, which has no values: nothing is written, and each read builds
 * a new empty instance.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SignInResponse extends $AutoValue_SignInResponse {

  public static final Parcelable.Creator<AutoValue_SignInResponse> CREATOR
      = new Parcelable.Creator<AutoValue_SignInResponse>() {
    @Override
    public AutoValue_SignInResponse createFromParcel(Parcel in) {
      // Reads nothing, which matches the empty writeToParcel below.
      return new AutoValue_SignInResponse();
    }

    @Override
    public AutoValue_SignInResponse[] newArray(int size) {
      return new AutoValue_SignInResponse[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) { }

}
