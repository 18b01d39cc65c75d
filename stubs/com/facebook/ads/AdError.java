/*
 * Plain stand-in for Facebook Audience Network's load error (see InterstitialAd).
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * This stub carries only a message, unlike the real AdError, which also carries an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
