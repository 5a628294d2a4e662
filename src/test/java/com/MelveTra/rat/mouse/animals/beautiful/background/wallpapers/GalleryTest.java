/*
 * Checks lust's gallery actions as the launcher starts it: browsing thumbnails, setting the
 * wallpaper, downloading a copy, sharing it through the FileProvider and making folders. Each test
 * gets a new lust with AsyncTasks run inline, selects a position, clicks a button and checks the
 * outcome through Robolectric shadows and the preferences named by the swallow string. Images are
 * compared by the colour of pixel (5, 5), which NATIVE graphics mode decodes for real, while
 * downloads are compared byte for byte. Setting and downloading both end by starting jamie, the
 * rating screen.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Browse, set, download, share and make a folder, from lust as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Drawable names for gallery positions 0, 1 and 2, as the selection tests confirm.
     */
    static final String[] WALLPAPERS = {"wallpaper_red", "wallpaper_green", "wallpaper_blue"};
    lust activity;
    SharedPreferences prefs;

    @Before
    public void launch() throws Exception {
        // FileProvider keeps the paths of the first test's cache folder; each test has its own
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Inline AsyncTasks let saving and setting finish inside performClick.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(lust.class, main).setup().get();
        prefs = activity.getSharedPreferences(activity.getString(R.string.swallow), Activity.MODE_PRIVATE);
    }

    /**
     * Idling the main looper runs the gallery's posted selection callback, so lust has loaded the
     * chosen wallpaper when this returns.
     */
    void select(int position) {
        ((Gallery) activity.findViewById(R.id.thayanban)).setSelection(position);
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * One pixel's colour tells the wallpapers apart without comparing whole bitmaps.
     */
    int colourOf(int drawable) {
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(5, 5);
    }

    int drawable(String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    /**
     * Raw resource bytes, not decoded, so a download can be checked as an exact copy.
     */
    byte[] bytesOf(String name) throws Exception {
        try (InputStream in = activity.getResources().openRawResource(drawable(name))) {
            return in.readAllBytes();
        }
    }

    void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * A download lands in the public Downloads folder, named by the rods string, an underscore,
     * the drawable name and ".jpg".
     */
    File download(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.rods) + "_" + name + ".jpg");
    }

    /**
     * Takes the next started activity, so each call checks and consumes one start.
     */
    void assertOpensJamie() {
        assertEquals(jamie.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void browseShowsEveryThumbnailAndLoadsTheSelectedWallpaper() {
        Gallery gallery = activity.findViewById(R.id.thayanban);
        String[] thumbs = activity.getResources().getStringArray(R.array.uzbekistan);
        // Each name in the uzbekistan array gets a child view, and each child's bitmap matches the
        // drawable named at its adapter position.
        assertEquals(thumbs.length, gallery.getChildCount());
        for (int i = 0; i < thumbs.length; i++) {
            ImageView thumb = (ImageView) gallery.getChildAt(i);
            assertEquals(colourOf(drawable(thumbs[gallery.getPositionForView(thumb)])),
                    ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(5, 5));
        }
        select(1);
        // Selecting position 1 puts wallpaper_green full size in the radius view.
        Bitmap full = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.radius)).getDrawable()).getBitmap();
        assertEquals(colourOf(drawable(WALLPAPERS[1])), full.getPixel(5, 5));
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDevicesAndOpensRating() {
        select(2);
        activity.findViewById(R.id.excellence).performClick();
        // The WallpaperManager shadow keeps the bitmap set for the system screen.
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf(drawable(WALLPAPERS[2])), set.getPixel(5, 5));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Setting writes the message kept in "dominica" and counts 1 in "corner" and "coupons".
        assertNotNull(prefs.getString("dominica", null));
        assertEquals(1, prefs.getLong("corner", 0));
        assertEquals(1, prefs.getLong("coupons", 0));
        assertOpensJamie();
        // whoever asks to set a wallpaper reaches lust
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER).setPackage(activity.getPackageName());
        assertEquals(lust.class.getName(),
                activity.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
    }

    @Test
    public void downloadCopiesTheWallpaperBytesAndRegistersIt() throws Exception {
        grantStorage();
        select(1);
        activity.findViewById(R.id.fits).performClick();
        File file = download(WALLPAPERS[1]);
        assertArrayEquals(bytesOf(WALLPAPERS[1]), Files.readAllBytes(file.toPath()));
        // The copy is registered with the media scanner by absolute path, and "dominica" names the
        // saved file.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertTrue(prefs.getString("dominica", "").contains(file.getName()));
        assertEquals(1, prefs.getLong("attn", 0));
        assertEquals(1, prefs.getLong("seperate", 0));
        assertOpensJamie();
        // a second download leaves the same bytes, not the image twice
        activity.findViewById(R.id.fits).performClick();
        assertArrayEquals(bytesOf(WALLPAPERS[1]), Files.readAllBytes(file.toPath()));
        // The second download rewrites the file, and "seperate" counts both.
        assertEquals(2, prefs.getLong("seperate", 0));
        // a copy that cannot be written is not told as downloaded
        assertOpensJamie();
        // A directory at the target path makes the write fail.
        assertTrue(download(WALLPAPERS[2]).mkdirs());
        select(2);
        activity.findViewById(R.id.fits).performClick();
        // So the counter stays at 2 and no rating screen starts.
        assertEquals(2, prefs.getLong("seperate", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheWallpaperThroughTheFileProvider() {
        grantStorage();
        select(2);
        activity.findViewById(R.id.loss).performClick();
        // Share opens a chooser wrapping an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority is the package name.
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The shared image is the selected wallpaper saved as images/image.png in the cache
        // folder.
        File png = new File(activity.getCacheDir(), "images/image.png");
        assertEquals(colourOf(drawable(WALLPAPERS[2])), BitmapFactory.decodeFile(png.getPath()).getPixel(5, 5));
    }

    @Test
    public void withoutStoragePermissionDownloadAndShareAskAndGoOnOnlyWhenGranted() {
        select(1);
        int[] refused = {android.content.pm.PackageManager.PERMISSION_DENIED};
        int[] granted = {android.content.pm.PackageManager.PERMISSION_GRANTED};
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.fits).performClick();
        // Without the grant, download asks for WRITE_EXTERNAL_STORAGE instead of saving.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // A refusal writes nothing.
        assertFalse(download(WALLPAPERS[1]).exists());
        shadow.getNextStartedActivity(); // the system's permission screen
        assertNull(shadow.getNextStartedActivity());

        grantStorage();
        // Once granted, the same result callback carries out the waiting download and opens jamie.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(download(WALLPAPERS[1]).exists());
        assertOpensJamie();

        activity.findViewById(R.id.loss).performClick(); // granted now: shares at once
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void ensureDirectoryMakesTheFolderOrSaysItCannot() throws Exception {
        File base = Files.createTempDirectory("folders").toFile();
        // An existing folder counts as success, and missing parents are created along the way.
        assertTrue(lust.ensureDirectory(base.getPath()));
        assertTrue(lust.ensureDirectory(base.getPath() + "/a/b"));
        assertTrue(new File(base, "a/b").isDirectory());
        File plain = new File(base, "file");
        assertTrue(plain.createNewFile());
        // A path below a plain file cannot be made, so the result is false.
        assertFalse(lust.ensureDirectory(plain.getPath() + "/c"));
    }
}
