/*
 * Converts HTML text into styled Spanned text and removes leading and trailing whitespace from the
 * result. getHtml parses with a custom tag handler and picks the fromHtml overload that suits the
 * API level. getHtmlWithOutTag parses without the handler. getSpannableString returns an editable
 * builder that is not trimmed. Null input is parsed as an empty string.
 */
package com.soltanor.chatbot.app.utils;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.soltanor.chatbot.app.MyTagHandler;

public final class HtmlUtils {

    // This class is not publicly instantiable
    private HtmlUtils() {
    }

    /**
     * This function trims the white space that is around the html string.
     */
    private static Spanned trimWhitespace(Spanned source) {
        // Null or empty input returns an empty SpannedString, so callers never get null.
        if (TextUtils.isEmpty(source)) {
            return new SpannedString("");
        }
        int start = -1;
        int end = source.length();
        // The two scans leave end on the last non-whitespace character and start on the first. For
        // " ab ", end is 2 and start is 1, so subSequence(1, 3) yields "ab".
        while (--end >= 0 && Character.isWhitespace(source.charAt(end))) {
        }
        while (++start < source.length() && Character.isWhitespace(source.charAt(start))) {
        }
        // Input made only of whitespace leaves end at -1 and start at the length, fails this check
        // and yields empty text.
        if (start >= 0 && start < source.length()
                && (end >= 0 && end < source.length())
                && start <= end) {
            return (Spanned) source.subSequence(start, end + 1);
        }
        return new SpannedString("");
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtml(CharSequence text) {
        if (text != null) {
            // From API N on, FROM_HTML_MODE_LEGACY is passed explicitly; earlier versions use the
            // deprecated overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return trimWhitespace(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY,
                        null, new MyTagHandler()));
            } else {
                return trimWhitespace(Html.fromHtml(text.toString(), null,
                        new MyTagHandler()));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return trimWhitespace(Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY,
                        null, new MyTagHandler()));
            } else {
                return trimWhitespace(Html.fromHtml("", null, new MyTagHandler()));
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtmlWithOutTag(CharSequence text) {
        if (text != null) {
            return trimWhitespace(Html.fromHtml(text.toString()));
        } else {
            return trimWhitespace(Html.fromHtml(""));
        }
    }

    public static SpannableStringBuilder getSpannableString(String text) {

        // Unlike the other methods, the result is not trimmed, and null or empty input gives an
        // empty builder.
        if (text == null || text.length() == 0) {
            return new SpannableStringBuilder(Html.fromHtml(""));
        } else {
            return new SpannableStringBuilder(Html.fromHtml(text));
        }
    }
}
