/*
 * Signs the user in to Azure AD through ADAL and keeps two access tokens in the SDK preferences.
 * onCreate first tries a silent token for the history resource using the stored user id. If that
 * fails, a message goes to a main-looper handler, which starts an interactive prompt. A valid
 * history token saves the user's id, name, token and expiry, then requests a second token for the
 * message resource; its success shows the signed-in UI. A static flag gates interactive prompts,
 * and isJustLoggedOut decides whether the next manual sign-in forces a prompt.
 */
package com.soltanor.chatbot.sdk.core.api.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.R;
import com.microsoft.aad.adal.ADALError;
import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationException;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.Logger;
import com.microsoft.aad.adal.PromptBehavior;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class AzureSSOActivity extends AppCompatActivity {

    private static final int MSG_INTERACTIVE_SIGN_IN_PROMPT_AUTO = 1;
    private static final int MSG_INTERACTIVE_SIGN_IN_PROMPT_ALWAYS = 2;
    private static final int MSG_INTERACTIVE_SIGN_IN_GET_MULTIPLE = 3;
    /**
     * Static, so it is shared by every instance of this activity. The handler starts a request
     * only when it flips this from false to true. Messages that arrive while it is true are
     * dropped, not queued. The history callbacks reset it to false.
     */
    private static AtomicBoolean sIntSignInInvoked = new AtomicBoolean();
    public final static String INTENT_LOGGED_OUT = "isJustLoggedOut";
    ProgressBar progressBar;
    Button signInButton;
    Button signOutButton;

    private AuthenticationContext mAuthContext;
    private AuthenticationResult mAuthResult;
    private Handler mAcquireTokenHandler;

    /**
     * Set after sign-out or from the launching intent. It makes the next sign-in click use
     * PromptBehavior.Always, so the emptied cache is not silently reused.
     */
    private boolean isJustLoggedOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_azure_sso);

        signInButton = findViewById(R.id.sign_in);
        signOutButton = findViewById(R.id.sign_out);
        progressBar = findViewById(R.id.progress_bar);

        // The extra is read only when present, so a missing intent or missing extras leaves the
        // field false.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(INTENT_LOGGED_OUT)) {
            isJustLoggedOut = getIntent().getExtras().getBoolean(INTENT_LOGGED_OUT, false);
        }

        // setStateListAnimator exists only from API 21. Setting it to null removes the button's
        // press and elevation animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            signInButton.setStateListAnimator(null);
        }
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignInClicked();
            }
        });

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignOutClicked();
            }
        });

        // The third argument turns off authority validation for the configured login URL.
        mAuthContext = new AuthenticationContext(getApplicationContext(), SoltaNor.config().loginUrl(), false);

        mAcquireTokenHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // All three message kinds pass through this one gate, so two quick sign-in clicks
                // or overlapping callbacks start at most one request until the flag is cleared.
                if (sIntSignInInvoked.compareAndSet(false, true)) {
                    if (msg.what == MSG_INTERACTIVE_SIGN_IN_PROMPT_AUTO) {
                        // getActivity() is needed here because, inside the anonymous Handler, this
                        // refers to the handler and not the activity.
                        mAuthContext.acquireToken(getActivity(), SoltaNor.config().resourceUriForHistory(),
                                SoltaNor.config().clientId(),
                                SoltaNor.config().redirectUri(),
                                PromptBehavior.Auto, getAuthInteractiveCallback());
                    } else if (msg.what == MSG_INTERACTIVE_SIGN_IN_PROMPT_ALWAYS) {
                        mAuthContext.acquireToken(getActivity(), SoltaNor.config().resourceUriForHistory(),
                                SoltaNor.config().clientId(),
                                SoltaNor.config().redirectUri(),
                                PromptBehavior.Always, getAuthInteractiveCallback());
                    } else if (msg.what == MSG_INTERACTIVE_SIGN_IN_GET_MULTIPLE) {
                        getAccessTokenForOtherResource();
                    }
                }
            }
        };

        // Every ADAL log line goes to Timber at debug level whatever its level, and the error code
        // is discarded. The lambda holds no reference to this activity, which the process-wide
        // logger would otherwise keep.
        Logger.getInstance().setExternalLogger((TAG, message, additionalMessage, logLevel, errorCode) ->
                Timber.d("message %s additionalMessage %s", message, additionalMessage));

        // Exceptions from reading preferences or starting the silent request are only logged. An
        // empty stored user id skips the silent attempt, so the layout's initial button state
        // stays until the user clicks.
        try {
            final String userId = SoltaNor.preferences().getString("user_id", "");

            if (!TextUtils.isEmpty(userId)) {
                Timber.d("user id %s", userId);
                mAuthContext.acquireTokenSilentAsync(SoltaNor.config().resourceUriForHistory(),
                        SoltaNor.config().clientId(), userId,
                        getAuthSilentCallback());
            }
        } catch (Exception e) {
            Timber.e(e, "Exception");
        }
    }


    /**
     * ADAL's interactive prompt returns through this activity's result. Without forwarding it to
     * the context, the interactive callbacks would never fire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mAuthContext.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Handles the silent attempt started in onCreate. Any unusable result falls back to an
     * interactive prompt with PromptBehavior.Auto, posted through the gated handler.
     */
    private AuthenticationCallback<AuthenticationResult> getAuthSilentCallback() {
        return new AuthenticationCallback<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                // A result counts as valid only if it is non-null, has a non-empty access token
                // and has status Succeeded. The same test is used in both other callbacks.
                if (result == null || TextUtils.isEmpty(result.getAccessToken())
                        || result.getStatus() != AuthenticationResult.AuthenticationStatus.Succeeded) {

                    Timber.d("Silent acquire token Authentication Result is invalid, retrying with interactive");

                    mAcquireTokenHandler.sendEmptyMessage(MSG_INTERACTIVE_SIGN_IN_PROMPT_AUTO);
                } else {
                    Timber.d("Successfully authenticated silently");

                    mAuthResult = result;

                    // Saving before the second request means the history token and user id are
                    // stored even if the message-resource request later fails.
                    saveAuthUserIdAndToken();

                    getAccessTokenForOtherResource();
                }
            }

            @Override
            public void onError(Exception exc) {

                Timber.e(exc, "Authentication failed");
                if (exc instanceof AuthenticationException) {
                    AuthenticationException authEx = (AuthenticationException) exc;
                    ADALError error = authEx.getCode();

                    logHttpErrors(authEx);

                    // Only a refresh that needed a prompt, or a non-ADAL exception, leads to the
                    // interactive flow. Doze or standby and all other ADAL codes are logged, and
                    // the UI is left as it is.
                    if (error == ADALError.AUTH_REFRESH_FAILED_PROMPT_NOT_ALLOWED) {
                        mAcquireTokenHandler.sendEmptyMessage(MSG_INTERACTIVE_SIGN_IN_PROMPT_AUTO);
                    } else if (error == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                        Timber.e("Device is in doze mode or the app is in standby mode");
                    }
                } else {
                    mAcquireTokenHandler.sendEmptyMessage(MSG_INTERACTIVE_SIGN_IN_PROMPT_AUTO);
                }
            }
        };
    }

    /**
     * Headers are logged only when the service status is outside 200 to 300 inclusive. For
     * example, 401 logs them, while 200 and 300 do not. Each header is written as name, colon and
     * the list's toString, then "; ".
     */
    private void logHttpErrors(AuthenticationException authEx) {
        HashMap<String, List<String>> headers;
        int statusCode = authEx.getServiceStatusCode();
        Timber.d("HTTP Response code %s", authEx.getServiceStatusCode());
        if (statusCode < 200 || statusCode > 300) {
            headers = authEx.getHttpResponseHeaders();
            if (headers != null) {
                StringBuilder headerString = new StringBuilder();
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    headerString.append(header.getKey()).append(':').append(header.getValue().toString()).append("; ");
                }
                Timber.e("HTTP Response headers %s ", headerString.toString());
            }
        }
    }

    /**
     * Callback for the interactive history-resource request started by the handler. It clears the
     * gate flag on every path so a later prompt can start.
     */
    private AuthenticationCallback<AuthenticationResult> getAuthInteractiveCallback() {
        return new AuthenticationCallback<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                if (result == null || TextUtils.isEmpty(result.getAccessToken())
                        || result.getStatus() != AuthenticationResult.AuthenticationStatus.Succeeded) {
                    Timber.e("Authentication Result For History is invalid");
                    sIntSignInInvoked.set(false);
                    // This call touches views without runOnUiThread, so it relies on ADAL
                    // delivering this callback on the main thread.
                    updateSignedOutUI();
                } else {
                    Timber.d("Auth History Successfully authenticated interactively");
                    Timber.d("Auth History Expires %s   %s", result.getExpiresOn(), result.getExpiresOn().getTime());
                    Timber.d("Auth History User id %s ", result.getUserInfo().getUserId());
                    Timber.d("Auth History Use first name: %s ", result.getUserInfo().getGivenName());

                    mAuthResult = result;

                    saveAuthUserIdAndToken();

                    sIntSignInInvoked.set(false);

                    getAccessTokenForOtherResource();
                }
            }

            @Override
            public void onError(Exception exc) {
                Timber.e(exc, "Authentication failed ");
                if (exc instanceof AuthenticationException) {
                    ADALError error = ((AuthenticationException) exc).getCode();
                    if (error == ADALError.AUTH_FAILED_CANCELLED) {
                        Timber.e("The user cancelled the authorization request");
                        updateSignedOutUI();
                    } else if (error == ADALError.AUTH_FAILED_NO_TOKEN) {
                        // No cached token, so the prompt is retried with PromptBehavior.Always.
                        // The handler handles this message only after this method has reset the
                        // flag at its end, so the retry can pass the gate.
                        mAcquireTokenHandler.sendEmptyMessage(MSG_INTERACTIVE_SIGN_IN_PROMPT_ALWAYS);
                    } else if (error == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                        Timber.e("Device is in doze mode or the app is in standby mode");
                        handleError(ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION.getDescription());
                    } else if (error == ADALError.DEVICE_CONNECTION_IS_NOT_AVAILABLE) {
                        Timber.e("Connection is not available");
                        handleError(ADALError.DEVICE_CONNECTION_IS_NOT_AVAILABLE.getDescription());
                    } else {
                        Timber.e(error.getDescription());
                        handleError(error.getDescription());
                    }
                } else {
                    // Non-ADAL exceptions have no code to switch on, so only their message is
                    // passed on.
                    handleError(exc.getMessage());
                }
                sIntSignInInvoked.set(false);
            }
        };
    }

    /**
     * Requests a token for the second resource with the same client id and redirect URI. The
     * history sign-in has just filled ADAL's cache, so PromptBehavior.Auto can often finish
     * without showing UI.
     */
    private void getAccessTokenForOtherResource() {
        Timber.d("getAccessTokenForOtherResource");
        mAuthContext.acquireToken(AzureSSOActivity.this.getActivity(), SoltaNor.config().resourceUri(),
                SoltaNor.config().clientId(),
                SoltaNor.config().redirectUri(),
                PromptBehavior.Auto, getAuthInteractiveCallbackOtherResource());
    }

    /**
     * Unlike the history callback, this one never touches sIntSignInInvoked. For codes other than
     * the four named ones it only logs, leaving the progress bar as it was.
     */
    private AuthenticationCallback<AuthenticationResult> getAuthInteractiveCallbackOtherResource() {
        return new AuthenticationCallback<AuthenticationResult>() {
            @Override
            public void onSuccess(AuthenticationResult result) {
                if (result == null || TextUtils.isEmpty(result.getAccessToken())
                        || result.getStatus() != AuthenticationResult.AuthenticationStatus.Succeeded) {
                    Timber.e("Authentication Result For Message is invalid");
                } else {
                    Timber.d("Auth Message Successfully authenticated interactively");
                    Timber.d("Auth Message Expires %s   %s", result.getExpiresOn(), result.getExpiresOn().getTime());
                    Timber.d("Auth Message User id %s ", result.getUserInfo().getUserId());
                    Timber.d("Auth Message User first name: %s ", result.getUserInfo().getGivenName());

                    // Only this token is written here. The user id and expiry come from the
                    // history result saved earlier.
                    SoltaNor.preferences().edit()
                            .putString("access_token_message", result.getAccessToken())
                            .apply();

                    // The view changes are posted to the UI thread because the callback thread is
                    // not assumed here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSignedInUI();
                        }
                    });
                }
            }

            @Override
            public void onError(Exception exc) {
                Timber.e(exc, "Authentication failed ");
                if (exc instanceof AuthenticationException) {
                    ADALError error = ((AuthenticationException) exc).getCode();
                    if (error == ADALError.AUTH_FAILED_CANCELLED) {
                        Timber.e("The user cancelled the authorization request");
                        updateSignedOutUI();
                    } else if (error == ADALError.AUTH_FAILED_NO_TOKEN) {
                        mAcquireTokenHandler.sendEmptyMessage(MSG_INTERACTIVE_SIGN_IN_PROMPT_ALWAYS);
                    } else if (error == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                        Timber.e("Device is in doze mode or the app is in standby mode");
                        handleError(ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION.getDescription());
                    } else if (error == ADALError.DEVICE_CONNECTION_IS_NOT_AVAILABLE) {
                        Timber.e("Connection is not available");
                        handleError(ADALError.DEVICE_CONNECTION_IS_NOT_AVAILABLE.getDescription());
                    } else {
                        Timber.e(error.getDescription());
                    }
                }
            }
        };
    }

    /**
     * The progress bar replaces the button even when the gate later drops the message because a
     * request is already running.
     */
    private void onSignInClicked() {
        if (isJustLoggedOut) {
            mAcquireTokenHandler.sendEmptyMessage(MSG_INTERACTIVE_SIGN_IN_PROMPT_ALWAYS);
            isJustLoggedOut = false;
        } else {
            mAcquireTokenHandler.sendEmptyMessage(MSG_INTERACTIVE_SIGN_IN_PROMPT_AUTO);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Clears ADAL's token cache and the SDK's login state before resetting the UI. Afterwards,
     * handleLogOutSuccess makes the next click force a prompt.
     */
    private void onSignOutClicked() {

        mAuthContext.getCache().removeAll();

        SoltaNor.logoutUser();

        updateSignedOutUI();

        handleLogOutSuccess();
    }

    private void updateSignedOutUI() {

        signOutButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        signInButton.setVisibility(View.VISIBLE);
    }

    private void updateSignedInUI() {
        signInButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        signOutButton.setVisibility(View.VISIBLE);

        handleLoginSuccess();
    }

    /**
     * user_id is the key onCreate reads for the next silent attempt. first_name and the history
     * token go into separate edits of the same preferences.
     */
    private void saveAuthUserIdAndToken() {
        SoltaNor.preferences().edit()
                .putString("user_id", mAuthResult.getUserInfo().getUserId())
                .apply();

        SoltaNor.preferences().edit()
                .putString("first_name", mAuthResult.getUserInfo().getGivenName())
                .apply();

        //if we have a resource uri different from history and message then this won't be good
        SoltaNor.preferences().edit()
                .putString("access_token_history", mAuthResult.getAccessToken())
                .apply();

        // Date.getTime() gives the expiry in milliseconds since the epoch.
        SoltaNor.utils().saveTokenExpiryTime(mAuthResult.getExpiresOn().getTime());
    }

    /**
     * Protected, so subclasses can add behaviour after both tokens are stored. Calls to the base
     * version must be kept so the forced-prompt flag is cleared.
     */
    protected void handleLoginSuccess() {
        isJustLoggedOut = false;
        Timber.d("isLoginExpired %s", SoltaNor.isLogInExpired());
    }

    protected void handleLogOutSuccess() {
        isJustLoggedOut = true;
    }

    /**
     * The description is not used here. The base version only hides the progress bar and shows the
     * sign-in button again, on the UI thread.
     */
    protected void handleError(String description) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                signInButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Gives anonymous inner classes a way to pass this activity to ADAL.
     */
    public Activity getActivity() {
        return this;
    }
}
