/*
 * Shared string keys. The first group holds preference and stored-value key names; the second
 * holds HTTP header names and values for JSON requests.
 */
package com.soltanor.chatbot.sdk.core;

public interface Constants {
    String PREFERENCES="PREFERENCES";
    String LOGIN_EXPIRY_TIME="loginExpiryTime";
    String ACCESS_TOKEN_HISTORY="access_token_history";
    String USER_ID="user_id";
    String ACCESS_TOKEN_MESSAGE="access_token_message";
    String FIRST_NAME="first_name";

    String CONTENT_TYPE = "Content-Type";
    String AUTHORIZATION = "Authorization";
    String CONTENT_TYPE_VALUE = "application/json";
    /**
     * Keeps its trailing space so a token can be concatenated straight after it.
     */
    String PREFIX = "Bearer ";
}
