/*
 * Resolves the app's single launcher activity, then builds it under Robolectric with native
 * graphics so real pixels get drawn. It pumps the main looper so that posted callbacks can run,
 * then renders the decor view into an ARGB bitmap and writes it out.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host, Robolectric: finds the launcher activity through the
 * PackageManager, launches it and saves a picture of its screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Fails unless exactly one activity answers the launcher intent.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        launch.setClassName(found.get(0).activityInfo.packageName, name);
        // setup() runs create, start and resume, so the window is laid out before drawing.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
        // 20 passes of 50 ms each add up to one second, and each pass runs whatever has reached
        // the main looper by then.
        for (int i = 0; i < 20; i++) { // a second for work on other threads to come back
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so this fails if the view was never laid
        // out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + name + ", screen saved as " + file);
    }
}
