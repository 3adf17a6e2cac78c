/*
 * Presenter contract: attach to and detach from a view, and log the user out.
 */
package com.soltanor.chatbot.app.base;

public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();

    void setUserAsLoggedOut();

}
