/*
 * Stand-in for the carrier one-key sign-in SDK's TokenResultListener (com.mobile.auth.gatewayauth;
 * the SDK is not served by any registry). Each result arrives as a TokenRet JSON string.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
