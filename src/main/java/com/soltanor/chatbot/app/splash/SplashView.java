/*
 * View contract for the splash screen; SplashActivity implements showData with an empty body.
 */
package com.soltanor.chatbot.app.splash;

import com.soltanor.chatbot.app.base.MvpView;

public interface SplashView extends MvpView {

    void showData();
}
