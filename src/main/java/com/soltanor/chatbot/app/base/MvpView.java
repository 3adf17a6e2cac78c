package com.soltanor.chatbot.app.base;

import android.support.annotation.StringRes;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter)
 * pattern must implement. Generally this interface will be extended by a more specific interface
 * that then usually will be implemented by an {@link android.app.Activity} or {@link
 * android.support.v4.app.Fragment}.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    /**
     * The int overloads here and on showMessage take a string resource id, not a message code.
     */
    void onError(@StringRes int resId);

    void onError(String message);

    void showMessage(String message);

    void showMessage(@StringRes int resId);

    boolean isNetworkConnected();

    void hideKeyboard();

    void openActivityOnTokenExpire();



    void onServerDownError(int responseCode);

    void showSessionExpired();

    boolean isSessionExpired();

}
