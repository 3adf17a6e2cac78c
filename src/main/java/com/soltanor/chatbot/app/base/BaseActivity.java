/*
 * Gives the app's screens one implementation of the MvpView contract, so presenters can drive
 * loading, messages, network checks and session handling without knowing the concrete activity.
 * Fragments built on BaseFragment reach the same UI through their host activity.
 */
package com.soltanor.chatbot.app.base;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.soltanor.chatbot.app.utils.ErrorUtils;
import com.soltanor.chatbot.app.utils.KeyboardUtils;
import com.soltanor.chatbot.app.view.SnackBarView;
import com.soltanor.chatbot.sdk.core.SoltaNor;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

import javax.inject.Inject;

/**
 * Injects the activity before super.onCreate and hands its fragment injector to the fragments it
 * hosts. Messages and errors are shown as snackbars over the root content view.
 */
public abstract class BaseActivity extends AppCompatActivity implements HasFragmentInjector, MvpView {

    /**
     * Filled by AndroidInjection.inject; fragments reach it through fragmentInjector() when they
     * inject themselves on attach.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Holds only the latest dialog; null until the first showLoading call.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so injected members, fragmentInjector included,
        // already exist when the superclass restores fragments that may inject themselves.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void showLoading() {
        // Hiding first keeps repeated calls from stacking dialogs; otherwise the field would be
        // overwritten and lose the one still showing.
        hideLoading();
        progressDialog = ProgressDialog.show(this, null, "Please wait...");
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog has been shown yet or the last one is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onError(int resId) {
        // Resolves the string resource and reuses the String overload, so both overloads share one
        // display path.
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        // Errors and plain messages differ only in the color resource passed: red here, green in
        // showMessage.
        SnackBarView.showSnackBar(findViewById(android.R.id.content), message, android.R.color.holo_red_light);
    }

    @Override
    public void showMessage(String message) {
        SnackBarView.showSnackBar(findViewById(android.R.id.content), message, android.R.color.holo_green_light);
    }

    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected, while a network that is still connecting counts as connected.
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Logs out and starts the app again; the splash screen then routes to login.
     */
    @Override
    public void openActivityOnTokenExpire() {
        // The order matters: the user is logged out before the splash screen starts, and finish()
        // drops this activity so Back does not return to it.
        SoltaNor.logoutUser();
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void onServerDownError(int responseCode) {
        // responseCode is not used, so every server-down case shows the same message.
        ErrorUtils.showErrorMessage(this, "Server is down, you can wait or try again later ......", null);
    }

    /**
     * Not cancelable: OK is the only way out, and it logs out.
     */
    @Override
    public void showSessionExpired() {
        // The OK handler calls openActivityOnTokenExpire on this instance, so a subclass override
        // of that method applies here too.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.ok, (dialog, which) -> openActivityOnTokenExpire())
                .setCancelable(false)
                .setTitle(R.string.session_timeout)
                .setMessage(R.string.session_description)
                .show();
    }

    /**
     * Expired once the saved login expiry time has passed; no saved expiry counts as expired.
     */
    @Override
    public boolean isSessionExpired() {
        // Delegates to the SDK; the activity keeps no session state of its own.
        return SoltaNor.isLogInExpired();
    }
}
