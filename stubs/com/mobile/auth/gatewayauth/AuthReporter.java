/*
 * Stand-in for the carrier one-key sign-in SDK's reporter (com.mobile.auth.gatewayauth; the SDK is
 * not served by any registry). It only says whether the stand-in helper logs its steps.
 */
package com.mobile.auth.gatewayauth;

public class AuthReporter {

    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
