/*
 * Dagger scope kept at runtime; ApiComponent caches its scoped bindings per instance.
 */
package com.soltanor.chatbot.sdk.core.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerConfig {
}
