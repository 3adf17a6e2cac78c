package com.soltanor.chatbot.sdk.core;

import com.google.auto.value.AutoValue;

/**
 * Endpoints and client settings passed to SoltaNor.init. All seven values are required. Setters
 * throw NullPointerException on null, and build throws IllegalStateException if any value is
 * unset.
 */
@AutoValue
public abstract class SoltaNorConfig {

    /**
     * Each call returns a new, empty builder.
     */
    public static Builder builder() {
        return new AutoValue_SoltaNorConfig.Builder();
    }

    public abstract String apiUrl();

    public abstract String apiHistoryUrl();

    public abstract String loginUrl();

    public abstract String clientId();

    public abstract String redirectUri();

    public abstract String resourceUri();

    public abstract String resourceUriForHistory();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder apiUrl(String apiUrl);

        public abstract Builder apiHistoryUrl(String apiHistoryUrl);

        public abstract Builder loginUrl(String loginUrl);

        public abstract Builder clientId(String clientId);

        public abstract Builder redirectUri(String redirectUri);

        public abstract Builder resourceUri(String resourceUri);

        public abstract Builder resourceUriForHistory(String resourceUriForHistory);

        public abstract SoltaNorConfig build();
    }
}
