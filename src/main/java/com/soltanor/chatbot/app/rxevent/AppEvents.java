/*
 * Event-name strings for the app's event bus. The splash screen compares an event pair's first
 * element with these names, ignoring case, to pick an action. The class holds only static
 * constants.
 */
package com.soltanor.chatbot.app.rxevent;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class AppEvents {


    public static final String LIKE_FEEDBACK_CLICKED = "likeFeedbackClicked";
    public static final String UNLIKE_FEEDBACK_CLICKED = "unlikeFeedbackClicked";
    public static final String SEND_APP_FEEDBACK_CLICKED = "sendAppFeedbackClicked";
    public static final String SENDABLE_ERROR_VIEW_CLICKED = "sendableErrorViewClicked";
    // SplashActivity sends this with a Boolean second element, which it casts when handling the
    // event.
    public static final String NAVIGATE_TO_LOGIN = "navigateToLogin";
    public static final String LOGIN_BUTTON_CLICKED = "loginButtonClicked";
    public static final String LOGOUT_CLICKED = "logoutClicked";
    public static final String MESSAGE_ROW_LONG_PRESSED = "messageRowLongClicked";
    public static final String CALL_USER_CLICKED = "callUserClicked";
}
