/*
 * Finishes the activity when OK is pressed in the no-connection dialog from SaveImage.onCreate,
 * whose views were never set up.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener
{
    private SaveImage activity;

    FinishDialogListener(SaveImage activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
