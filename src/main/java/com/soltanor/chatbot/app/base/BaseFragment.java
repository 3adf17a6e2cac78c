package com.soltanor.chatbot.app.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Unbinder;

import com.soltanor.chatbot.sdk.core.SoltaNor;

import dagger.android.AndroidInjection;

/**
 * Injects the fragment through its host's fragment injector on attach, calls setUpView once the
 * view exists and releases the view bindings with the view. The host must be a BaseActivity; the
 * MvpView calls are passed on to it.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    private Unbinder viewUnbinder;

    @Override
    public void onAttach(Context context) {
        AndroidInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
    }

    protected abstract void setUpView(View view);

    public void setViewUnbinder(Unbinder viewUnbinder) {
        this.viewUnbinder = viewUnbinder;
    }

    @Override
    public void onDestroyView() {
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
        }
        super.onDestroyView();
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showLoading() {
        getBaseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void onError(int resId) {
        getBaseActivity().onError(resId);
    }

    @Override
    public void onError(String message) {
        getBaseActivity().onError(message);
    }

    @Override
    public void showMessage(String message) {
        getBaseActivity().showMessage(message);
    }

    @Override
    public void showMessage(int resId) {
        getBaseActivity().showMessage(resId);
    }

    @Override
    public boolean isNetworkConnected() {
        return getBaseActivity().isNetworkConnected();
    }

    @Override
    public void hideKeyboard() {
        getBaseActivity().hideKeyboard();
    }

    @Override
    public void openActivityOnTokenExpire() {
        getBaseActivity().openActivityOnTokenExpire();
    }

    @Override
    public void onServerDownError(int responseCode) {
        getBaseActivity().onServerDownError(responseCode);
    }

    @Override
    public void showSessionExpired() {
        getBaseActivity().showSessionExpired();
    }

    /**
     * Read from the SDK's saved login expiry, so it answers even while detached.
     */
    @Override
    public boolean isSessionExpired() {
        return SoltaNor.isLogInExpired();
    }
}
