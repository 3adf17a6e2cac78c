/*
 * Dagger scope annotation, kept at runtime, for bindings tied to a fragment's lifetime.
 */
package com.soltanor.chatbot.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment{
}
