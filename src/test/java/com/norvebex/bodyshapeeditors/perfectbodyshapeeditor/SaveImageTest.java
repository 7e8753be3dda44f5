/*
 * Tests the saved-image screen, reached in each test by the whole flow from launch through the
 * editor's Save of a 400x300 photo. It covers the shown image and banner, the back button, the
 * delete confirmation's three outcomes, and the share intents.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest {
    private SaveImage save;

    @Before
    public void saveAnEdit() throws Exception {
        save = AppFlow.saved();
    }

    @Test
    public void showsTheSavedImageWithItsBannerAndBackCloses() {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) save.findViewById(R.id.image_main)).getDrawable();
        // 320x240 is the editor view's size, which is what was saved.
        assertEquals("320x240", shown.getBitmap().getWidth() + "x" + shown.getBitmap().getHeight());
        RelativeLayout banner = (RelativeLayout) save.findViewById(R.id.banner_container);
        // The banner container must hold the AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        save.findViewById(R.id.back_button).performClick();

        assertTrue(save.isFinishing());
    }

    /**
     * Taps delete and returns the confirmation dialog, which must already be showing. It also
     * checks the dialog's theme resource id against a fixed value, so a different theme fails
     * here.
     */
    private AlertDialog askToDelete() {
        save.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2131624103, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        return dialog;
    }

    @Test
    public void deleteAsksFirstAndDeletesOnYes() throws Exception {
        File file = new File(save.imagePath);

        // NO must keep the file and leave the screen open.
        askToDelete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.idle(100);
        assertTrue("NO keeps the file", file.exists());
        assertFalse(save.isFinishing());

        // Removing the file first makes YES reach the missing-file case: a toast appears and the
        // screen stays open.
        assertTrue(file.delete());
        askToDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle(100);
        assertEquals("Image are not in your device's storege !", ShadowToast.getTextOfLatestToast());
        assertFalse("a file already gone leaves the screen open", save.isFinishing());

        // Writes a picture at the same path again, so the third YES has a file to delete.
        AppFlow.picture(file, 10, 10);
        askToDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle(100);
        assertFalse("YES deletes the file", file.exists());
        assertEquals("Image Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());
    }

    @Test
    public void shareButtonsSendTheImageToTheirApp() {
        int[] buttons = {R.id.img_whatsapp, R.id.img_facebook, R.id.img_instagram, R.id.img_share};
        // Null for the generic share button: its send intent names no package, so the chooser
        // offers any app. The other three must target their own app's package.
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            save.findViewById(buttons[i]).performClick();

            Intent chooser = shadowOf(save).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual send intent under EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(save.imageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
            // The stream is a content URI from the app's FileProvider authority, and the
            // read-grant flag lets the receiving app open it.
            assertEquals("com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.provider", save.imageUri.getAuthority());
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals(apps[i], send.getPackage());
        }
    }
}
