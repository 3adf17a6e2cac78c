/*
 * Converts timestamps in the form "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" to epoch milliseconds and formats
 * epoch times for display. It also holds two view helpers: a circular avatar loader and a scale
 * animation. The public converter parses in UTC. On a parse error it falls back to parsing in the
 * device's default time zone, then parses again in GMT. It returns null only if all three attempts
 * fail.
 */
package com.soltanor.chatbot.app.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.ParseException;
import android.support.v4.content.ContextCompat;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.soltanor.chatbot.app.GlideApp;
import com.soltanor.chatbot.app.R;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class Utils {

    /**
     * A tension of 4 makes the scale shoot past 1 more strongly before settling.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4f);

    /**
     * The 'Z' is a quoted literal, so the device's default time zone sets the instant. On any
     * failure, the method retries through convertEpoch in GMT.
     */
    private static Long convertToEpoch(String dateTime) {
        Timber.d("date and time %s", dateTime);
        Long epochTime = null;
        try {
            Date stopTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(dateTime);
            epochTime = stopTime.getTime();
        } catch (ParseException | java.text.ParseException e) {
            Timber.e("epoch error is %s", e);
            epochTime = convertEpoch(dateTime);
        } catch (Exception e) {
            Timber.e(e, "Exception");
            epochTime = convertEpoch(dateTime);
        }
        Timber.d("epoch time %s", epochTime);
        return epochTime;
    }

    /**
     * This is the last parser in the chain. It returns null on any failure, and that null can
     * reach callers of the public converter.
     */
    private static Long convertEpoch(String dateTime) {
        Timber.d("date and time %s", dateTime);
        Long epochTime = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date stopTime = format.parse(dateTime);
            epochTime = stopTime.getTime();
        } catch (ParseException | java.text.ParseException e) {
            Timber.e("epoch error is %s", e);
        } catch (Exception e) {
            Timber.e(e, "Exception");
        }
        Timber.d("epoch time %s", epochTime);
        return epochTime;
    }

    /**
     * Input such as 12:00:00.000Z yields the epoch milliseconds of 12:00 UTC, whatever the
     * device's time zone.
     */
    public static Long convertToEpochFromZuluTimeDateTime(String timeUtc) {
        Long timeInMillis;
        Timber.d("Zulu input date string  %s", timeUtc);
        TimeZone utc = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sourceFormat.setTimeZone(utc);
        // The calendar starts at the current time. If parsing throws anything other than
        // ParseException (null input throws NullPointerException), the catch below only logs, and
        // the current time is returned.
        Calendar utcCalendar = new GregorianCalendar(utc);
        try {
            Date convertedDate = sourceFormat.parse(timeUtc);
            utcCalendar.setTime(convertedDate);
        } catch (java.text.ParseException e) {
            Timber.e(e, "date parsing exception");
            // A ParseException goes to the fallback chain instead, so this path may return null.
            return convertToEpoch(timeUtc);
        } catch (Exception e) {
            Timber.e(e, "Exception");
        }

        timeInMillis = utcCalendar.getTimeInMillis();
        Timber.d("converted time %s", utcCalendar.getTime());
        Timber.d("converted time in millis %s", timeInMillis);
        return timeInMillis;
    }

    public static String convertEpochToDisplayTime(long time) {
        // "h:mm aa" gives a 12-hour clock with an AM/PM marker, in the device's time zone and
        // locale, for example 1:05 PM.
        return new SimpleDateFormat("h:mm aa", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Always loads the same avatar drawable, cropped to a circle, and shows the profile drawable
     * as a placeholder until it is ready.
     */
    public static void loadRoundImage(Context context, ImageView imageView) {
        GlideApp.with(context)
                .load(R.drawable.ic_spot_avatar)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_profile_avatar))
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Both axes grow from 0.2 to 1 over 200 ms. Playing them with each other makes them start
     * together, so the image scales evenly.
     */
    public static void bounceFeedback(ImageView view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
        scaleX.setDuration(200);
        scaleX.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
        scaleY.setDuration(200);
        scaleY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }
}
