/*
 * An end-to-end test of the saved-images grid. It writes two JPEGs and a text file into the save
 * folder before launch, then opens the grid from MainActivity and waits for the thumbnails. It
 * taps the second cell to open SaveImage with that file's path, then deletes a file and resumes
 * the grid to see the list shrink.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    /**
     * Lets Glide's background decoding finish and its results reach the main thread; true once
     * every row shows its thumbnail.
     */
    private static boolean thumbnailsShown(RecyclerView grid) throws Exception {
        // Polls up to 100 times. Each round advances the main looper by 50 ms of simulated time,
        // then sleeps 20 ms of real time, so the background threads get at most about two real
        // seconds in total.
        for (int tries = 0; tries < 100; tries++) {
            AppFlow.idle(50);
            // Starts false when there are no children, so an empty grid never counts as finished.
            boolean all = grid.getChildCount() > 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                all &= ((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null;
            }
            if (all) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void gridListsSavedImagesAndTapOpensThatImage() throws Exception {
        // The names sort image1000 before image2000, so the grid's second cell holds the second
        // file.
        File first = AppFlow.picture(new File(AppFlow.saveFolder(), "image1000.jpg"), 60, 40);
        File second = AppFlow.picture(new File(AppFlow.saveFolder(), "image2000.jpg"), 40, 60);
        // This file does not end in ".jpg" and must be left out, which is why exactly two cells
        // are expected.
        new File(AppFlow.saveFolder(), "notes.txt").createNewFile();
        MainActivity main = AppFlow.start();

        main.findViewById(R.id.myCreationBt).performClick();
        MyCreationGridActivity creations = AppFlow.follow(main, MyCreationGridActivity.class);
        RecyclerView grid = (RecyclerView) creations.findViewById(R.id.recyclerView);
        assertTrue("thumbnails shown", thumbnailsShown(grid));
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).performClick();
        AppFlow.idle(100);
        assertEquals(second.getPath(), AppFlow.follow(creations, SaveImage.class).imagePath);

        assertTrue(first.delete());
        // Calls onResume directly to rebuild the adapter. The count comes from the adapter,
        // because the child views may not be laid out again yet.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(creations);
        assertEquals("an image deleted meanwhile drops out", 1, grid.getAdapter().getItemCount());
    }
}
