/*
 * Starts the app's screens and keeps a back stack of navigation tokens inside each Intent's
 * extras. launchApplication, navigateToLogin and navigateToChat start their target with an empty
 * token list and finish the caller, so the new screen has no return history. pushNavigationToken
 * copies the caller's list and appends a token to the outgoing Intent. popNavigationToken takes
 * the last token, reopens the screen it names with the shortened list, and puts the popped token
 * under a separate key, which getNavTokenUIState reads. The navigator holds no state of its own;
 * the stack travels only through Intents.
 */
package com.soltanor.chatbot.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.soltanor.chatbot.app.home.ChatActivity;
import com.soltanor.chatbot.app.home.categoryscreen;
import com.soltanor.chatbot.app.login.AskSpotLoginActivity;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;

import timber.log.Timber;

public class AppNavigator {

    private static final String TAG = "AppNavigator";
    /**
     * Extra key for the list of NavigationTokens that forms the return stack; each Intent carries
     * its own copy.
     */
    private static final String INTENT_RETURN_TOKEN = TAG + ".returnToken";
    /**
     * Extra key for the single token just popped.
     */
    private static final String NAV_TOKEN = TAG + ".uiState";

    private void pushNavigationToken(Activity activity, Intent intent, NavigationToken navToken) {
        Timber.d("Push stack called by - %s(%s)", activity.getClass().getSimpleName(), System.identityHashCode(activity));
        // A new list is filled instead of appending to the one read from the caller's Intent, so
        // the caller's own stack is not changed.
        ArrayList<NavigationToken> navTokens = new ArrayList<>(1);
        ArrayList<Parcelable> mNavigationTokens =
                activity.getIntent().getParcelableArrayListExtra(INTENT_RETURN_TOKEN);
        // A caller started without the stack extra adds nothing, so the pushed list then holds at
        // most the new token.
        if (mNavigationTokens != null) {
            navTokens.addAll(activity.getIntent().getParcelableArrayListExtra(INTENT_RETURN_TOKEN));
        }

        // A null token forwards the caller's history unchanged.
        if (navToken != null) {
            navTokens.add(navToken);
        }
        intent.putExtra(INTENT_RETURN_TOKEN, navTokens);
        Timber.d("Stack pushed -- Current state \n%s\n", navTokens);
    }

    private boolean popNavigationToken(Activity activity) {
        Timber.d("Pop stack called by - %s(%s)", activity.getClass().getSimpleName(), System.identityHashCode(activity));
        ArrayList<Parcelable> navTokens =
                activity.getIntent().getParcelableArrayListExtra(INTENT_RETURN_TOKEN);
        Timber.d("Handle stack pop -- Current state \n%s\n", navTokens);
        if (navTokens.isEmpty()) {
            return false;
        } else {
            // The most recent token is at the end of the list; with a stack [A, B], B is popped
            // and A stays for the next pop.
            NavigationToken navigationToken = (NavigationToken) navTokens.get(navTokens.size() - 1);
            Timber.d("Popped navigation uiState \n%s\n", navigationToken);

            Intent intent = null;
            // Only TYPE_LOGIN is mapped to a screen here, and it reopens the login activity.
            if (navigationToken.activityType() == NavigationToken.TYPE_LOGIN) {

                intent = new Intent(activity, AskSpotLoginActivity.class);
            }
            navTokens.remove(navTokens.size() - 1);
            Timber.d("Stack popped -- Current state \n%s\n", navTokens);
            // The shortened list goes to the reopened screen, so a later pop from there continues
            // from this point.
            intent.putParcelableArrayListExtra(INTENT_RETURN_TOKEN,new ArrayList<Parcelable>(navTokens));
            intent.putExtra(NAV_TOKEN, navigationToken);
            activity.startActivity(intent);
            // Finishing the caller replaces it with the reopened screen instead of stacking it on
            // top.
            activity.finish();
            return true;
        }
    }


    public Parcelable getNavTokenUIState(Intent intent) {
        // Reads the token that popNavigationToken stored under NAV_TOKEN; an Intent without it
        // goes straight to the final return.
        NavigationToken navigationToken = intent.getParcelableExtra(NAV_TOKEN);
        if (navigationToken != null) {
            Timber.v("token type %s", navigationToken.activityType());

            switch (navigationToken.activityType()) {

                case NavigationToken.TYPE_LOGIN:
                default:
                    return null;

            }
        }

        return null;
    }


    public void navigateToChat(Activity activity) {
        Intent intent = new Intent(activity, categoryscreen.class);
        // An empty list rather than no extra, so a pop from the target sees an empty stack and
        // returns false.
        ArrayList<NavigationToken> navTokens = new ArrayList<>();
        intent.putExtra(INTENT_RETURN_TOKEN, navTokens);
        activity.startActivity(intent);
        activity.finish();
    }

    public void navigateToLogin(SplashActivity activity,boolean isJustLoggedOut) {
        Intent intent = new Intent(activity, AskSpotLoginActivity.class);
        ArrayList<NavigationToken> navTokens = new ArrayList<>();
        intent.putExtra(INTENT_RETURN_TOKEN, navTokens);
        // Sent under the literal key "isJustLoggedOut", which the receiving screen has to use to
        // read it.
        intent.putExtra("isJustLoggedOut",isJustLoggedOut);
        activity.startActivity(intent);
        activity.finish();
    }

    public void launchApplication(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        ArrayList<NavigationToken> navTokens = new ArrayList<>();
        intent.putExtra(INTENT_RETURN_TOKEN, navTokens);
        activity.startActivity(intent);
        activity.finish();
    }

    public void clearCache(Context context) {
        // Removes every WebView cookie, then flushes the change through CookieSyncManager, which
        // has to be created with a context before getInstance is called.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
    }

    public void finishHome(ChatActivity activity){
        // Goes back to the screen named by the top token of this activity's stack; the boolean
        // result is discarded.
        popNavigationToken(activity);
    }

    @AutoValue
    public static abstract class NavigationToken implements Parcelable {

        /**
         * Activity-type code matched by popNavigationToken and getNavTokenUIState; it is private,
         * so code outside AppNavigator cannot name it.
         */
        private static final int TYPE_LOGIN = 1;

        public abstract int activityType();

        @Nullable
        public abstract Bundle launchExtras();

        @Nullable
        public abstract AppUIState  uiState();

        /**
         * Returns the Parcelable implementation, so the token can go straight into an Intent's
         * extra list.
         */
        public static NavigationToken create(int type, @Nullable Bundle launchExtras, @Nullable AppUIState uiState) {
            return new AutoValue_AppNavigator_NavigationToken(
                    type,
                    launchExtras,
                    uiState);
        }
    }

}
