// Stand-in for the ad SDK (an ad service is not rebuilt here): no ad is ever served.
package com.facebook.ads;

/** An ad, as handed to a listener's callbacks. */
public interface Ad {
}
