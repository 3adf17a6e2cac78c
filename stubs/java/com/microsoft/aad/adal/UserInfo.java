// Stand-in for the ADAL sign-in library (com.microsoft.aad:adal), which no registry here serves;
// written from the calls that AzureSSOActivity makes.
package com.microsoft.aad.adal;

public class UserInfo {

    private final String mUserId;
    private final String mGivenName;

    UserInfo(String userId, String givenName) {
        mUserId = userId;
        mGivenName = givenName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getGivenName() {
        return mGivenName;
    }
}
