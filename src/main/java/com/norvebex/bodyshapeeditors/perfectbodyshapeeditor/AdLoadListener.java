/*
 * Shows an interstitial ad as soon as it finishes loading, and ignores every other ad callback,
 * including errors, so a failed load shows nothing.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class AdLoadListener implements InterstitialAdListener
{
    private SaveImage activity;
    private InterstitialAd interstitialAd;

    AdLoadListener(SaveImage activity, InterstitialAd interstitialAd)
    {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Runs only after the ad requested in SaveImage.LoadAd has loaded, so show is called on a
     * loaded ad.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
