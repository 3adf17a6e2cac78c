/*
 * Reports a call's result as a parsed success, an HTTP error status with its body, or a failure.
 */
package com.soltanor.chatbot.sdk.core.api;

import okhttp3.ResponseBody;

public interface ApiCallback<T> {

    void onSuccess(T response);

    void onError(int httpStatusCode, ResponseBody responseBody);

    void onFailure(String message, Throwable throwable);
}
