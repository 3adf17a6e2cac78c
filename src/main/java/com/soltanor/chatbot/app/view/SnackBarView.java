/*
 * Shows a short snackbar with a chosen background color and an icon at the start of its action
 * text. The icon is a vector drawable created against the context's theme and wrapped by
 * DrawableCompat.
 */
package com.soltanor.chatbot.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.TextView;

import com.soltanor.chatbot.app.R;

public class SnackBarView {

    /**
     * color is a color resource ID, resolved through ContextCompat, not a packed ARGB value.
     */
    public static void showSnackBar(View snackbarView, String message, int color) {
        Snackbar snackbar = Snackbar.make(snackbarView, message, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(snackbarView.getContext(), color));
        sbView.setMinimumWidth(60);
        // The action view is looked up inside the snackbar's own view, and the icon is placed on
        // its left side.
        TextView textView = sbView.findViewById(R.id.snackbar_action);
        textView.setCompoundDrawablesWithIntrinsicBounds(getWrappedDrawable(
                snackbarView.getContext(), R.drawable.ic_thumbsdown_grey), null, null, null);
        snackbar.show();
    }

    private static Drawable getWrappedDrawable(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        // Passing the theme lets theme attributes inside the vector resolve; wrapping lets
        // DrawableCompat tint it.
        return DrawableCompat.wrap(VectorDrawableCompat.create(resources, id, theme));
    }
}
