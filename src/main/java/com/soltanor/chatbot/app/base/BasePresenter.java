package com.soltanor.chatbot.app.base;

import com.soltanor.chatbot.sdk.core.SoltaNor;

/**
 * Holds the attached view between onAttach and onDetach; getMvpView is null outside that span.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mvpView;

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    @Override
    public void setUserAsLoggedOut() {
        SoltaNor.logoutUser();
    }
}
