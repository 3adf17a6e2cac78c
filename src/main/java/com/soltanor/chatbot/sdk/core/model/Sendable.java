/*
 * Shared contract for outgoing items that are queued and sent, each tracked by a status code, an
 * attempt count, a failure message and an identifying key.
 */
package com.soltanor.chatbot.sdk.core.model;

import android.os.Parcelable;

public interface Sendable extends Parcelable {
    int STATUS_UNKNOWN = 0;
    int STATUS_QUEUED = 1;
    int STATUS_COMPLETED_SUCCEEDED = 2;
    int STATUS_COMPLETED_FAILED = 3;

    int status();

    String uniqueKey();

    int attempts();

    String failureMessage();
}
