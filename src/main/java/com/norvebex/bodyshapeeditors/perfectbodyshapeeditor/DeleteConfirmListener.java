/*
 * Deletes the image file at the activity's imagePath once the user confirms, and reports success,
 * failure or a missing file in a short toast.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    private DeleteClickListener parent;
    DeleteConfirmListener(DeleteClickListener listener)
    {
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        File file = new File(parent.activity.imagePath);
        if (file.exists())
        {
            // When delete returns false the file stays, and the early return keeps the screen open
            // on the image.
            if (!file.delete()) {
                Toast.makeText(parent.activity,"Error in Image Delete", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(parent.activity,"Image Delete Successfully", Toast.LENGTH_SHORT).show();
            // The activity is closed only when the file existed and was deleted.
            parent.activity.onBackPressed();
        } else {
            // A file that is already gone leaves the activity open, with only this message shown.
            Toast.makeText(parent.activity,"Image are not in your device's storege !",Toast.LENGTH_SHORT).show();
        }

    }
}
