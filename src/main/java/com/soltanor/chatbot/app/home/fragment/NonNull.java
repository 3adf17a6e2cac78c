package com.soltanor.chatbot.app.home.fragment;

/**
 * Default CLASS retention, so nothing reads or enforces it at runtime.
 */
@interface NonNull {

}
