/*
 * Sends a back-button click to the activity's onBackPressed, so the button and the system back key
 * close the screen the same way.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private SaveImage activity;

    BackClickListener(SaveImage activity) {
        this.activity  = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
