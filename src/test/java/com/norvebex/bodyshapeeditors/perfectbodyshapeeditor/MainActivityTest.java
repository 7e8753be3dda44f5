/*
 * Tests MainActivity's pick flow and Utils.bitmapResize. A picked photo must reach the editor
 * scaled to fit the screen, and a cancelled pick must start nothing. bitmapResize must fit an
 * image into a box while keeping its aspect ratio.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensEditorFittedToScreen() throws Exception {
        EditActivity edit = AppFlow.edit(AppFlow.start(), AppFlow.photo(400, 300));

        // 400x300 on the 320 px wide screen
        assertEquals(320, MainActivity.imgebit.getWidth());
        // 300 * 320 / 400 = 240, so the height shrinks by the same factor as the width.
        assertEquals(240, MainActivity.imgebit.getHeight());
        assertEquals(320, edit.warpView.getWidth());
        assertEquals(240, edit.warpView.getHeight());
    }

    @Test
    public void cancelledPickStaysOnMainActivity() throws Exception {
        MainActivity main = AppFlow.start();
        // RESULT_CANCELED with null data makes onActivityResult return before decoding anything.
        AppFlow.pick(main, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bitmapResizeFitsEachSideIntoTheBox() {
        Bitmap wide = Utils.bitmapResize(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888), 800, 600);
        Bitmap nearlySquare = Utils.bitmapResize(Bitmap.createBitmap(1000, 900, Bitmap.Config.ARGB_8888), 800, 600);
        Bitmap tall = Utils.bitmapResize(Bitmap.createBitmap(900, 1800, Bitmap.Config.ARGB_8888), 800, 600);
        Bitmap tallNarrowBox = Utils.bitmapResize(Bitmap.createBitmap(900, 1000, Bitmap.Config.ARGB_8888), 300, 600);

        // 2000x1000 is width-bound and becomes 800x400. 1000x900 scaled to width 800 would be 720
        // tall, so it is height-bound: 1000*600/900 = 666.67, truncated to 666. 900x1800 is
        // height-bound and becomes 300x600. 900x1000 in a 300-wide box becomes 300 by 333.33,
        // truncated to 333.
        assertEquals("800x400", wide.getWidth() + "x" + wide.getHeight());
        assertEquals("666x600", nearlySquare.getWidth() + "x" + nearlySquare.getHeight());
        assertEquals("300x600", tall.getWidth() + "x" + tall.getHeight());
        assertEquals("300x333", tallNarrowBox.getWidth() + "x" + tallNarrowBox.getHeight());
    }
}
