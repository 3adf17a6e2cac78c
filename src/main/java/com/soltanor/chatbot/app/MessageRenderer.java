/*
 * Shows an HTML chat message in a TextView and routes taps on its links. render turns the HTML
 * into spans, switches on link movement so that spans receive taps, and replaces each URLSpan with
 * a colored ClickableSpan that passes the parsed URI to a listener. The public render supplies a
 * listener that opens web links in a viewer, sends tel links as a "callUserClicked" pair on the
 * event bus, and opens any other URI with ACTION_VIEW. Call render only before unwrap.
 */
package com.soltanor.chatbot.app;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.soltanor.chatbot.app.rxevent.RxEventBus;
import com.soltanor.chatbot.app.utils.HtmlUtils;

import timber.log.Timber;

public class MessageRenderer {

    private TextView textView;

    private MessageRenderer(TextView textView) {
        this.textView = textView;
    }

    public static MessageRenderer wrap(TextView tv) {
        return new MessageRenderer(tv);
    }

    private void render(String message) {
        // The cast selects the listener overload; with a null listener the original URLSpans are
        // left untouched.
        render(message, (UrlClickListener) null);
    }

    public void render(String message, RxEventBus rxEventBus) {
        render(message, url -> {
            Timber.d("urlClicked %s", url);
            // The checks run in order: web schemes and bare www first, then tel, then everything
            // else; for example "tel:123" reaches the bus as ("callUserClicked", "tel:123"), and a
            // "mailto:" link falls to the last branch.
            if (url.toString().startsWith("http://") || url.toString().startsWith("https://") ||
                    url.toString().startsWith("www")) {
                // A link with no scheme is opened as http, since no app handles a bare "www" URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, url.toString().startsWith("www") ? Uri.parse("http://" + url) : url);
                textView.getContext().startActivity(intent);
            }else if(url.toString().startsWith("tel")){
                rxEventBus.send(new Pair<>("callUserClicked", url.toString()));
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                textView.getContext().startActivity(intent);
            }
        });
    }

    private void render(String message, UrlClickListener urlClickListener) {
        Spanned spanned = HtmlUtils.getHtml(message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        if(urlClickListener != null){
            // The spans are collected into an array before the loop edits the builder, so
            // replacing them inside the loop does not disturb the iteration.
            URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                this.makeLinkClickable(spannableStringBuilder, urlSpan, urlClickListener);
            }
        }
        textView.setText(spannableStringBuilder);
    }

    private void makeLinkClickable(SpannableStringBuilder spannableBuilder, final URLSpan span, final UrlClickListener urlClickListener) {
        // The old span's range and flags are read first, because removeSpan below discards them.
        int start = spannableBuilder.getSpanStart(span);
        int end = spannableBuilder.getSpanEnd(span);
        int flags = spannableBuilder.getSpanFlags(span);
        ClickableSpan clickable = new FTClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Uses the URL of the captured URLSpan, so a tap reports the link target and not
                // the visible text.
                urlClickListener.onUrlClicked(Uri.parse(span.getURL()));
            }
        };
        spannableBuilder.setSpan(clickable, start, end, flags);
        spannableBuilder.removeSpan(span);
    }

    public void unwrap() {
        // Drops the TextView reference so that the renderer no longer holds the view.
        this.textView = null;
    }


    public interface UrlClickListener {
        void onUrlClicked(Uri uri);
    }

    private static abstract class FTClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colors link text with a fixed blue; because super is not called, ClickableSpan's
            // default underline is not applied.
            ds.setColor(Color.parseColor("#0a6ebd"));
        }
    }

}
