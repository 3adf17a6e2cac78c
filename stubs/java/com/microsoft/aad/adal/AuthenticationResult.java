// Stand-in for the ADAL sign-in library (com.microsoft.aad:adal), which no registry here serves;
// written from the calls that AzureSSOActivity makes.
package com.microsoft.aad.adal;

import java.util.Date;

public class AuthenticationResult {

    public enum AuthenticationStatus {
        Succeeded
    }

    private final String mAccessToken;
    private final UserInfo mUserInfo;
    private final Date mExpiresOn;

    AuthenticationResult(String accessToken, UserInfo userInfo, Date expiresOn) {
        mAccessToken = accessToken;
        mUserInfo = userInfo;
        mExpiresOn = expiresOn;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Failures reach the callback's onError, so every result handed out has succeeded.
     */
    public AuthenticationStatus getStatus() {
        return AuthenticationStatus.Succeeded;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public Date getExpiresOn() {
        return mExpiresOn;
    }
}
