/*
 * Shows, hides and toggles the on-screen keyboard through the system InputMethodManager. Hiding
 * needs a window token, taken from the focused view or the given view. Showing first makes the
 * widget focusable and focused, because the keyboard is requested for that view. Every method
 * returns without effect when the service lookup gives null.
 */
package com.soltanor.chatbot.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SearchView;

import timber.log.Timber;

public class KeyboardUtils {

    /**
     * Method to hide the keyboard
     */
    public static void hideSoftInput(Activity activity) {
        Timber.d("hiding soft window");
        View view = activity.getCurrentFocus();
        // With no focused view, a new detached View is used so that getWindowToken is not called
        // on null.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Method to hide the keyboard
     */
    public static void hideSoftInput(Context context, View view) {

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Method to show the keyboard
     */
    public static void showSoftInput(EditText editText) {
        Timber.d("showing soft window");
        // Both focus flags are set before requestFocus, which does not succeed on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(editText, 0);
    }

    /**
     * Show the keyboard
     */
    public static void showSoftInput(SearchView searchView) {
        // Same steps as the EditText version, applied to a SearchView.
        Timber.d("showing soft window");
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();

        InputMethodManager imm = (InputMethodManager) searchView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(searchView, 0);
    }

    /**
     * Method to force toggling of the keyboard
     */
    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With SHOW_FORCED, the call shows the keyboard if it is hidden and hides it if it is
        // shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
