// Stand-in for the ad SDK (an ad service is not rebuilt here): a banner that stays an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No ad is served: the banner shows nothing. */
    public void loadAd() {
    }
}
