/*
 * Sign-in reply type that declares no properties. It is obtained through its Moshi adapter and
 * sent through a Parcel with nothing written.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class SignInResponse implements Parcelable {
    /**
     * The adapter factory returns this adapter when Moshi asks for SignInResponse.
     */
    public static JsonAdapter<SignInResponse> signInResponseJsonAdapter(Moshi moshi) {
        return new $AutoValue_SignInResponse.MoshiJsonAdapter(moshi);
    }
}
