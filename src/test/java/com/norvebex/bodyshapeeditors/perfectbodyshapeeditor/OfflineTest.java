/*
 * Tests the app with no active network. The editor and the saved-image screen must show an
 * "Internet not available" dialog whose OK button finishes the screen. Each share button on
 * SaveImage must show a toast and start nothing.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline, the editor and the saved-image screen show the dialog; the share buttons refuse. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /**
     * Takes the most recent dialog and checks only the start of its message. It then clicks OK and
     * idles the looper so any posted work runs before the finishing check.
     */
    private static void okCloses(Activity screen) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Internet not available"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editorAndSavedImageShowTheDialogWhoseOkCloses() throws Exception {
        // The saved image is reached while still online; its intent is kept so SaveImage can be
        // relaunched later with the network gone.
        SaveImage save = AppFlow.saved();
        Intent savedImage = save.getIntent();
        MainActivity main = AppFlow.start();
        // The network is cleared only after both screens are reachable, because checkConnection
        // reads the active network at the moment it runs.
        AppFlow.offline();

        // A small photo is enough because only the dialog is checked.
        AppFlow.pick(main, Activity.RESULT_OK, new Intent().setData(AppFlow.photo(40, 30)));
        okCloses(AppFlow.follow(main, EditActivity.class));

        // A fresh SaveImage built from the kept intent runs its startup check while offline.
        okCloses(Robolectric.buildActivity(SaveImage.class, savedImage).setup().get());
    }

    @Test
    public void shareButtonsToastWhenOffline() throws Exception {
        SaveImage save = AppFlow.saved();
        AppFlow.offline();

        for (int id : new int[] {R.id.img_whatsapp, R.id.img_facebook, R.id.img_instagram, R.id.img_share}) {
            // Clearing the toasts makes each button's message count on its own, not one left over
            // from the previous button.
            ShadowToast.reset();
            save.findViewById(id).performClick();
            assertEquals("Internet not connected", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(save).getNextStartedActivity());
    }
}
