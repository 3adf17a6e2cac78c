/*
 * Presenter contract for the splash screen, adding the version-loading call made each onResume.
 */
package com.soltanor.chatbot.app.splash;

import com.soltanor.chatbot.app.base.MvpPresenter;
import com.soltanor.chatbot.app.base.MvpView;

public interface SplashPresenter<V extends MvpView> extends MvpPresenter<V> {

    void loadSoltanorVersion();
}
