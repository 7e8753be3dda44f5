package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Walks the app as a user does, from its launcher on. */
final class AppFlow {
    private AppFlow() {
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Launches the app as Android does and lets the splash delay pass: MainActivity is in front. */
    static MainActivity start() throws Exception {
        // FileProvider keeps the roots it read in a static cache; each test has its own storage folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        idle(Splash.DELAY_MILLIS);
        return follow(splash, MainActivity.class);
    }

    /** Writes a picture of the given size to a file. */
    static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** A photo as the system picker hands it back. */
    static Uri photo(int width, int height) throws Exception {
        return Uri.fromFile(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"), width, height));
    }

    /** Taps Select Photo on MainActivity; the system picker answers with the given result. */
    static void pick(MainActivity main, int result, Intent data) {
        main.findViewById(R.id.selectBt).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, result, data);
    }

    /** Picks a photo on MainActivity: the editor opens with it, its delayed fitting done and drawn once. */
    static EditActivity edit(MainActivity main, Uri photo) {
        pick(main, Activity.RESULT_OK, new Intent().setData(photo));
        EditActivity edit = follow(main, EditActivity.class);
        idle(2500);
        // the screen's first frame: Robolectric lays views out but draws none
        edit.warpView.draw(new Canvas(Bitmap.createBitmap(edit.warpView.getWidth(), edit.warpView.getHeight(), Bitmap.Config.ARGB_8888)));
        return edit;
    }

    /** From the start, through the editor's Save, to the saved-image screen. */
    static SaveImage saved() throws Exception {
        EditActivity edit = edit(start(), photo(400, 300));
        edit.findViewById(R.id.shareBt).performClick();
        idle(100);
        return follow(edit, SaveImage.class);
    }

    static File saveFolder() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
