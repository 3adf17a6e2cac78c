/*
 * Turns failures from network calls into a numeric code plus a message for the user, and shows
 * such messages in a cancelable alert dialog. errorMessage logs the throwable first. It then maps
 * groups of HTTP statuses to fixed texts and uses the raw error body for any other status.
 * Failures that carry no HTTP status get the codes 5001, 5002 or 5003.
 */
package com.soltanor.chatbot.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;

import com.soltanor.chatbot.app.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

public final class ErrorUtils {

    // This class is not publicly instantiable
    private ErrorUtils() {
    }

    /**
     * The listener may be null; when given, it runs before the dialog is dismissed, so it still
     * sees the open dialog.
     */
    public static void showErrorMessage(
            Context context, String message, DialogInterface.OnClickListener onClickListener
    ) {
        new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("Error!")
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                    if (onClickListener != null) onClickListener.onClick(dialog, which);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Returns the HTTP status with its message, or one of the local codes. For example, a 404
     * gives (404, "Server is down, ...") and a plain IOException gives (5002, "Network failure").
     */
    public static Pair<Integer, String> errorMessage(Throwable error) {
        Timber.e(error);
        // This default text stays for every non-HTTP failure and for any HTTP body that cannot be
        // read.
        String validError = "Network failure";
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            int errorCodeReceived = httpError.code();
            switch (errorCodeReceived) {
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                case HttpURLConnection.HTTP_FORBIDDEN:
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    validError = "Access Denied";
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    validError = "Server is down, you can wait or try again later ......";
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    validError = "Authorized Error ...., Please Login Again";
                    break;
                default:
                    // Any other status, such as 400, uses the whole body text as the message. Any
                    // exception while reading, including one from a null body, is logged and keeps
                    // the default text.
                    ResponseBody errorBody = httpError.response().errorBody();
                    try {
                        String json = errorBody.string();
                        validError = parseErrorMessage(json);
                    } catch (IOException ex) {
                        Timber.e(ex);
                    } catch (Exception e) {
                        Timber.e(e, "Exception");
                    }
            }
            return new Pair<>(errorCodeReceived, validError);
        }
        // Codes for failures without an HTTP status: timeout, other I/O, anything else
        if (error instanceof SocketTimeoutException) {
            return new Pair<>(5001, validError);
        }
        if (error instanceof IOException) {
            return new Pair<>(5002, validError);
        }
        return new Pair<>(5003, validError);
    }

    /**
     * Only logs the body and returns it unchanged, so the message is exactly the body text.
     */
    private static String parseErrorMessage(String errorMessage) {
        Timber.d("Error message is %s", errorMessage);
        return errorMessage;
    }
}
