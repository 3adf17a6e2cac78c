/*
 * Value type for bus events; create builds the immutable instance and rejects null data.
 */
package com.soltanor.chatbot.sdk.core.bus;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BusEvent<T> {

    public abstract int type();

    public abstract T data();

    public static <T> BusEvent<T> create(int type, T data) {
        return new AutoValue_BusEvent<>(type, data);
    }
}
