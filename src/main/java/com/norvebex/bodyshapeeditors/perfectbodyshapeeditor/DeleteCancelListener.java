/*
 * Handles the NO button of the delete dialog; its handler does nothing, so the image is kept.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
    private DeleteClickListener parent;
    DeleteCancelListener(DeleteClickListener listener)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
