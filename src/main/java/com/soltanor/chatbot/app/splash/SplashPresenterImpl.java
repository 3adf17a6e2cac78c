package com.soltanor.chatbot.app.splash;

import com.soltanor.chatbot.app.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter bound to SplashPresenter. loadSoltanorVersion has an empty body, so calls to it change
 * nothing.
 */
public class SplashPresenterImpl<V extends SplashView> extends BasePresenter<V> implements SplashPresenter<V>{

    private static final String TAG = "SplashPresenterImpl";

    @Inject
    public SplashPresenterImpl() {
    }



    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadSoltanorVersion() {



    }
}
