/*
 * Opens the system chooser to share the shown image with any app that accepts images when
 * Internetconnection.checkConnection returns true, and shows a toast otherwise.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareClickListener implements View.OnClickListener
{
    private SaveImage activity;

    ShareClickListener(SaveImage activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Internetconnection.checkConnection(activity)) {
            // No package is set, so unlike the app-specific listeners there is no
            // ActivityNotFoundException to catch.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share image File"));
        } else {
            Toast.makeText(activity, "Internet not connected", Toast.LENGTH_LONG).show();
        }
    }
}
