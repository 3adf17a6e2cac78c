// Stand-in for the ADAL sign-in library (com.microsoft.aad:adal), which no registry here serves;
// written from the calls that AzureSSOActivity makes.
package com.microsoft.aad.adal;

import java.util.HashMap;
import java.util.List;

public class AuthenticationException extends Exception {

    private final ADALError mCode;

    AuthenticationException(ADALError code) {
        super(code.getDescription());
        mCode = code;
    }

    public ADALError getCode() {
        return mCode;
    }

    /**
     * No HTTP request is made here, so there is no status code (0) and no headers (null).
     */
    public int getServiceStatusCode() {
        return 0;
    }

    public HashMap<String, List<String>> getHttpResponseHeaders() {
        return null;
    }
}
