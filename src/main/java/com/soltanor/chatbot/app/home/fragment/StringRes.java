package com.soltanor.chatbot.app.home.fragment;

/**
 * Default CLASS retention; a plain marker that nothing enforces at runtime.
 */
@interface StringRes {

}
