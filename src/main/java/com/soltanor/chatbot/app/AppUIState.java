/*
 * Describes a saved UI state as a mode number plus an optional chat-screen state, and it can
 * travel in a Parcel. Callers get instances through the Builder: builder() starts empty, while
 * toBuilder and buildWith start from a copy of an existing state.
 */
package com.soltanor.chatbot.app;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.soltanor.chatbot.app.home.ChatActivity;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AppUIState implements Parcelable {

    public static final int TYPE_CHAT = 1;
    /**
     * Package-private, so code outside this package can set mode through the Builder but cannot
     * read it back.
     */
    abstract int mode();

    @Nullable
    public abstract ChatActivity.UIState chatState();

    public static Builder builder() {
        return new $AutoValue_AppUIState.Builder();
    }


    public abstract Builder toBuilder();

    public Builder buildWith() {
        return toBuilder();
    }

    public abstract static class Builder {

        public abstract Builder mode(int mode);

        public abstract Builder chatState(ChatActivity.UIState chatState);

        public abstract AppUIState build();
    }
}
