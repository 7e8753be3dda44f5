/*
 * Checks the launch path. After the splash delay, MainActivity must be in front, with both ad ids
 * copied from resources and screenWidth taken from the display. Only the texts of its two buttons
 * may be visible.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher opens MainActivity with the ad ids and the screen width set. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        MainActivity main = AppFlow.start();

        assertEquals(main.getString(R.string.facebook_banner_id), MainActivity.facebook_banner_id);
        assertEquals(main.getString(R.string.facebook_interstitial_id), MainActivity.facebook_interstitial_id);
        // Splash and MainActivity each keep their own copy of the interstitial id; the two must
        // agree.
        assertEquals(MainActivity.facebook_interstitial_id, Splash.facebook_interstitial_id);
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, MainActivity.screenWidth);
        assertTrue(MainActivity.screenWidth > 0);

        List<String> controls = new ArrayList<String>();
        // Walks the decor view tree depth-first, so the texts are listed in layout order.
        words(main.getWindow().getDecorView(), controls);
        assertEquals("[Select Photo, My Creations]", controls.toString());
        System.out.println("Screen in front: " + main.getClass().getSimpleName() + "; its controls: " + controls);
    }

    private static void words(View view, List<String> out) {
        // isShown is false under any hidden ancestor, so hidden texts are skipped. Buttons are
        // TextViews, so their labels are collected.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
