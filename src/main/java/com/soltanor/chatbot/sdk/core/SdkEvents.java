/*
 * Integer codes for SDK events: a sendable being enqueued, its completion with success or failure,
 * a received message and an added feedback.
 */
package com.soltanor.chatbot.sdk.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SdkEvents {

    /**
     * Retained only in source, so the annotation is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    public static final int SENDABLE_ENQUEUED = 1;
    public static final int SENDABLE_COMPLETED_SUCCEEDED = 2;
    public static final int SENDABLE_COMPLETED_FAILED = 3;
    public static final int NEW_MESSAGE_RECEIVED = 4;
    public static final int NEW_FEEDBACK_ADDED = 5;

    private SdkEvents() {}
}
