// Stand-in for the ad SDK (an ad service is not rebuilt here): no ad is ever served.
package com.facebook.ads;

/** Banner sizes. */
public enum AdSize {
    BANNER_HEIGHT_50
}
