/*
 * Robolectric tests for the editor. Before each test, the app is walked from launch and a 400x300
 * photo is picked, so the editor holds a view fitted to 320x240. The tests read WarpView's private
 * mode, meshPoints and basePoints by reflection and drive the view with synthetic touches. They
 * cover the tool buttons, each tool's effect on the mesh, compare, reset, a saved and a failed
 * save, and back.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private EditActivity edit;

    @Before
    public void openEditor() throws Exception {
        edit = AppFlow.edit(AppFlow.start(), AppFlow.photo(400, 300));
    }

    /**
     * Returns the view's array object itself, not a copy, so a reference taken before a touch
     * shows the moved vertices afterwards, as long as the view keeps writing into the same array.
     * Vertices are stored as x,y pairs, so vertex k sits at indices 2k and 2k+1.
     */
    private static float[] mesh(View warpView, String name) throws Exception {
        Field field = warpView.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (float[]) field.get(warpView);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both "now" with no meta state, and the event goes through
        // dispatchTouchEvent as a real finger's would.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Sum of the vertices' distances to (x, y). */
    private float spread(float x, float y) throws Exception {
        // A falling sum means the vertices moved toward (x, y); a rising sum means they moved
        // away.
        float[] points = mesh(edit.warpView, "meshPoints");
        float sum = 0;
        for (int i = 0; i < points.length; i += 2) {
            sum += Math.hypot(points[i] - x, points[i + 1] - y);
        }
        return sum;
    }

    /** Sum of how far the vertices are from the untouched grid. */
    private float displacement() throws Exception {
        // Sums absolute differences over both coordinates, so the result is zero only when every
        // vertex lies exactly on the grid.
        float[] points = mesh(edit.warpView, "meshPoints");
        float[] grid = mesh(edit.warpView, "basePoints");
        float sum = 0;
        for (int i = 0; i < points.length; i++) {
            sum += Math.abs(points[i] - grid[i]);
        }
        return sum;
    }

    private void tool(int id) {
        edit.findViewById(id).performClick();
    }

    @Test
    public void toolButtonsSetTheModeAndMoveTheHighlight() throws Exception {
        // The order matters: the button at index i must set mode i, so selectwrap is 0 and
        // selecntslim is 3.
        int[] ids = {R.id.selectwrap, R.id.seletround, R.id.selectzoom, R.id.selecntslim};
        Field mode = edit.warpView.getClass().getDeclaredField("mode");
        mode.setAccessible(true);
        // Only the chosen button may carry this colour and every other one must be transparent;
        // the cast below requires each background to be a ColorDrawable.
        int highlight = edit.getResources().getColor(R.color.c2);
        for (int chosen = 0; chosen < ids.length; chosen++) {
            tool(ids[chosen]);
            assertEquals(chosen, mode.getInt(edit.warpView));
            for (int i = 0; i < ids.length; i++) {
                int colour = ((ColorDrawable) edit.findViewById(ids[i]).getBackground()).getColor();
                assertEquals(i == chosen ? highlight : Color.TRANSPARENT, colour);
            }
        }
    }

    @Test
    public void eachToolMovesTheMeshItsWay() throws Exception {
        // The steps share one mesh, so each tool acts on the state the previous tool left behind;
        // restore is measured against the pulled mesh.
        tool(R.id.selectwrap);
        float before = spread(160, 120);
        touch(edit.warpView, MotionEvent.ACTION_DOWN, 160, 120);
        assertTrue("pull draws vertices in", spread(160, 120) < before);

        // Restore is judged by displacement from the grid, not by distance to the touch point.
        tool(R.id.selecntslim);
        float pulled = displacement();
        touch(edit.warpView, MotionEvent.ACTION_DOWN, 160, 120);
        assertTrue("restore brings vertices back", displacement() < pulled);

        tool(R.id.seletround);
        before = spread(100, 100);
        touch(edit.warpView, MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue("push drives vertices out", spread(100, 100) > before);

        tool(R.id.selectzoom);
        float[] points = mesh(edit.warpView, "meshPoints");
        // Rows are 54 vertices long and each vertex has two floats, so (20*54+35)*2 = 2230 is the
        // x of a vertex just right of the stroke from (200, 90) to (220, 90).
        int vertex = (20 * 54 + 35) * 2; // row 20, column 35: near (211, 91)
        float x = points[vertex];
        // A down followed by two moves of +10 px each forms a rightward stroke, which should carry
        // nearby vertices to larger x.
        touch(edit.warpView, MotionEvent.ACTION_DOWN, 200, 90);
        touch(edit.warpView, MotionEvent.ACTION_MOVE, 210, 90);
        touch(edit.warpView, MotionEvent.ACTION_MOVE, 220, 90);
        assertTrue("smudge carries vertices along the stroke", points[vertex] > x);

        float[] grid = mesh(edit.warpView, "basePoints");
        // The first 54*2 = 108 floats are the top row's x,y pairs; the zero tolerance makes any
        // shift there fail.
        for (int i = 0; i < 54 * 2; i++) {
            assertEquals("top row stays pinned", grid[i], points[i], 0f);
        }
    }

    @Test
    public void holdingCompareShowsTheUnwarpedPreview() {
        // Compare is held, not clicked: a down swaps in the unwarped preview and the up swaps
        // back. Afterwards the preview is INVISIBLE rather than GONE.
        View compare = edit.findViewById(R.id.compare);
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, edit.previewImage.getVisibility());
        assertEquals(View.GONE, edit.warpView.getVisibility());

        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, edit.warpView.getVisibility());
        assertEquals(View.INVISIBLE, edit.previewImage.getVisibility());
    }

    @Test
    public void resetReturnsTheMeshToTheGrid() throws Exception {
        // The grid is copied, so the expected values cannot change even if the view writes into
        // its own array.
        float[] grid = mesh(edit.warpView, "basePoints").clone();
        tool(R.id.selectwrap);
        touch(edit.warpView, MotionEvent.ACTION_DOWN, 160, 120);
        // Proves the pull moved something first, so the reset check below cannot pass trivially.
        assertTrue(displacement() > 0);

        edit.findViewById(R.id.ReloadBt).performClick();

        assertArrayEquals(grid, mesh(edit.warpView, "meshPoints"), 0f);
    }

    @Test
    public void saveWritesTheJpegAndOpensIt() throws Exception {
        // The file is expected right after the click. The toast and the next screen only appear
        // after the main looper is idled below.
        edit.findViewById(R.id.shareBt).performClick();

        File[] saved = AppFlow.saveFolder().listFiles();
        // Exactly one file is expected because the folder is empty when each test starts.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("image\\d+\\.jpg"));
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(head);
        }
        // A JPEG starts with the start-of-image marker FF D8, followed by FF for the next marker.
        assertArrayEquals("a JPEG", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, head);
        Bitmap decoded = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture has the warp view's size (320x240), not the picked photo's 400x300.
        assertEquals(edit.warpView.getWidth() + "x" + edit.warpView.getHeight(), decoded.getWidth() + "x" + decoded.getHeight());

        AppFlow.idle(100);
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(saved[0].getPath(), AppFlow.follow(edit, SaveImage.class).imagePath);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void failedSaveToastsAndStays() {
        // File.delete removes only an empty directory, so this also checks that the folder existed
        // and was empty. With the folder gone, the save fails.
        assertTrue(AppFlow.saveFolder().delete());

        edit.findViewById(R.id.shareBt).performClick();
        AppFlow.idle(100);

        // The text is trimmed, so leading or trailing spaces in the message do not affect the
        // match.
        assertEquals("Error in Image Saved", ShadowToast.getTextOfLatestToast().trim());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void backReturnsToMainActivity() {
        // Back both finishes the editor and explicitly starts MainActivity.
        edit.findViewById(R.id.BackBt).performClick();

        assertTrue(edit.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
