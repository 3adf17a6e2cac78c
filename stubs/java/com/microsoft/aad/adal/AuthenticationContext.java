// Stand-in for the ADAL sign-in library (com.microsoft.aad:adal), which no registry here serves;
// written from the calls that AzureSSOActivity makes.
package com.microsoft.aad.adal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.UUID;

/**
 * Signs in one fixed local user with no network and no UI. Tokens are cached in the app's
 * preferences under resource, client id and user id, so a later context (or launch) sees them.
 * Callbacks are posted to the main looper, as from an asynchronous library.
 */
public class AuthenticationContext {

    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private static final UserInfo LOCAL_USER = new UserInfo("local-user", "Local");

    private final SharedPreferences mCache;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AuthenticationContext(Context context, String authority, boolean validateAuthority) {
        mCache = context.getSharedPreferences("adal_token_cache", Context.MODE_PRIVATE);
    }

    /**
     * Auto answers with the cached token when one is still valid; Always, or Auto with nothing
     * valid cached, signs the local user in again with a new token and caches it.
     */
    public void acquireToken(Activity activity, String resource, String clientId, String redirectUri,
                             PromptBehavior prompt, final AuthenticationCallback<AuthenticationResult> callback) {
        String key = key(resource, clientId, LOCAL_USER.getUserId());
        AuthenticationResult cached = prompt == PromptBehavior.Auto ? read(key) : null;
        final AuthenticationResult result;
        if (cached != null) {
            result = cached;
        } else {
            result = new AuthenticationResult(UUID.randomUUID().toString(), LOCAL_USER,
                    new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
            mCache.edit().putString(key, result.getAccessToken())
                    .putLong(key + "|expiresOn", result.getExpiresOn().getTime()).apply();
        }
        mMainHandler.post(() -> callback.onSuccess(result));
    }

    /**
     * With no valid cached token for the resource and user, answers AUTH_REFRESH_FAILED_PROMPT_NOT_ALLOWED.
     */
    public void acquireTokenSilentAsync(String resource, String clientId, String userId,
                                        final AuthenticationCallback<AuthenticationResult> callback) {
        final AuthenticationResult cached = read(key(resource, clientId, userId));
        mMainHandler.post(() -> {
            if (cached != null) {
                callback.onSuccess(cached);
            } else {
                callback.onError(new AuthenticationException(ADALError.AUTH_REFRESH_FAILED_PROMPT_NOT_ALLOWED));
            }
        });
    }

    public ITokenCacheStore getCache() {
        return () -> mCache.edit().clear().apply();
    }

    /**
     * No sign-in activity is ever started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String key(String resource, String clientId, String userId) {
        return resource + "|" + clientId + "|" + userId;
    }

    private AuthenticationResult read(String key) {
        long expiresOn = mCache.getLong(key + "|expiresOn", 0);
        if (!mCache.contains(key) || expiresOn <= System.currentTimeMillis()) {
            return null;
        }
        return new AuthenticationResult(mCache.getString(key, null), LOCAL_USER, new Date(expiresOn));
    }
}
