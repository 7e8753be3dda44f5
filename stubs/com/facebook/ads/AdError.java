// Stand-in for the ad SDK (an ad service is not rebuilt here): no ad is ever served.
package com.facebook.ads;

/** Why an ad did not load. */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
