package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
    /**
     * Package-private so DeleteConfirmListener can reach the activity's imagePath.
     */
    final SaveImage activity;

    DeleteClickListener(SaveImage activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 2131624103 is the app's own dialog theme resource
        AlertDialog.Builder dialog=new AlertDialog.Builder(activity, 2131624103);
        dialog.setMessage("Are you sure to delete the Image from your device's local storage?");
        // Only YES deletes. NO and dismissing the dialog leave the file in place.
        dialog.setPositiveButton("YES",new DeleteConfirmListener(this));
        dialog.setNegativeButton("NO", new DeleteCancelListener(this));
        dialog.show();
    }
}
