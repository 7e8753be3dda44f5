/*
 * Asks the user to confirm deleting the shown image, with YES handled by DeleteConfirmListener and
 * NO by DeleteCancelListener.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
    /**
     * Package-visible so DeleteConfirmListener can reach the activity and its imagePath through
     * this listener.
     */
    final SaveImage activity;

    DeleteClickListener(SaveImage activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog=new AlertDialog.Builder(activity, R.style.DialogTheme);
        dialog.setMessage("Are you sure to delete the Image from your device's local storage?");
        dialog.setPositiveButton("YES",new DeleteConfirmListener(this));
        dialog.setNegativeButton("NO", new DeleteCancelListener(this));
        dialog.show();
    }
}
