/*
 * Shares the shown image to the WhatsApp app when Internetconnection.checkConnection returns true,
 * and shows a toast otherwise.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WhatsAppClickListener implements View.OnClickListener
{
    private SaveImage activity;

    WhatsAppClickListener(SaveImage activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Internetconnection.checkConnection(activity)) {
            try
            {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Limits the send intent to this one package; an ActivityNotFoundException from
                // startActivity is caught below and shown as a "not installed" message.
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
                share.setType("image/*");
                // Grants the receiving app read access to the FileProvider content URI in
                // imageUri; without it the target cannot open the image.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, "Share image File"));

            } catch(ActivityNotFoundException ex) {
                Toast.makeText(activity, "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "Internet not connected", Toast.LENGTH_LONG).show();
        }
    }
}
