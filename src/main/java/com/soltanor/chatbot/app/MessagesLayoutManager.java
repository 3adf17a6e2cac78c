/*
 * Lays out chat messages in a list and highlights the row that a scroll lands on.
 * scrollToPositionWithOffset scrolls with a fixed offset, then one second later fades the target
 * row's background from gallery gray to white over two seconds.
 */
package com.soltanor.chatbot.app;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import timber.log.Timber;

public class MessagesLayoutManager extends LinearLayoutManager {

    protected MessagesLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // The caller's offset is replaced by 200 pixels from the start edge, so every jump places
        // the row at the same spot.
        super.scrollToPositionWithOffset(position, 200);
        // Once the scroll has settled, briefly highlight the target row.
        new Handler().postDelayed(()->{
            // The row is looked up after the delay, once the scroll has been laid out; if it is
            // still not on screen, the highlight is skipped.
            View firstChild = findViewByPosition(position);
            Timber.d("scrolling %s",firstChild);
            if (firstChild != null) {
                Timber.d("scrolling to position without null");
                int colorFrom = ContextCompat.getColor(firstChild.getContext(),R.color.gallery_gray);
                int colorTo = ContextCompat.getColor(firstChild.getContext(),R.color.white);

                // Animates the view's backgroundColor property, with ArgbEvaluator blending the
                // two colors channel by channel.
                ObjectAnimator.ofObject(firstChild, "backgroundColor",
                        new ArgbEvaluator(),
                        colorFrom, colorTo)
                        .setDuration(2000)
                        .start();
            }
        },1000);

    }
}
