/*
 * Dagger bindings for the splash screen: the presenter interface maps to SplashPresenterImpl and
 * the view maps to the SplashActivity.
 */
package com.soltanor.chatbot.app.splash;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SplashActivityModule {
    @Binds
    abstract SplashPresenter<SplashView> provideSplashPresenter(
            SplashPresenterImpl<SplashView> splashPresenter);

    @Binds
    abstract SplashView provideSplashView(SplashActivity activity);

}
