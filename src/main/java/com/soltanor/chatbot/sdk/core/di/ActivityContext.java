/*
 * Dagger qualifier, kept at runtime, that separates bindings sharing one type.
 */
package com.soltanor.chatbot.sdk.core.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
