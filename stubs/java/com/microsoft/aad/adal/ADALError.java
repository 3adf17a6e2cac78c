// Stand-in for the ADAL sign-in library (com.microsoft.aad:adal), which no registry here serves;
// written from the calls that AzureSSOActivity makes.
package com.microsoft.aad.adal;

public enum ADALError {
    AUTH_REFRESH_FAILED_PROMPT_NOT_ALLOWED("No valid cached token for this resource and user; a prompt is needed"),
    AUTH_FAILED_NO_TOKEN("The sign-in returned no token"),
    AUTH_FAILED_CANCELLED("The user cancelled the sign-in"),
    NO_NETWORK_CONNECTION_POWER_OPTIMIZATION("The device is in doze mode or the app is in standby"),
    DEVICE_CONNECTION_IS_NOT_AVAILABLE("Connection is not available");

    private final String mDescription;

    ADALError(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
