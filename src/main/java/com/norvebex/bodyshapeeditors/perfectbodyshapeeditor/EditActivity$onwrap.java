package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.DialogInterface;

/**
 * Dismiss listener that takes no further action when the dialog closes.
 */
class EditActivity$onwrap implements DialogInterface.OnDismissListener
{



	@Override
	public final void onDismiss(DialogInterface dialog) {

	}

}
