/*
 * Shows a horizontal gallery of wallpaper thumbnails and, for the one selected, decodes the
 * full-size drawable on a background task into the large image view. Three buttons act on the
 * selected position: set it as the wallpaper, copy it into the public Downloads folder, or share
 * it through a cached PNG. Ad settings are read from string resources and written to
 * SharedPreferences at startup, then replaced by a Firebase node when one exists. Those stored
 * values decide when an interstitial is loaded in onCreate and onResume, and when it is shown
 * after a number of thumbnail views.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class lust extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Drawn once per onCreate and reused in the Firebase callback, so the local and remote
     * percentage checks use the same draw.
     */
    long randomValue;
    /**
     * Position i of the gallery indexes both this list and resourceIds, so the two line up only
     * while both arrays resolve the same number of names in the same order.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;
    private boolean pendingReload;
    private Gallery gallery;
    private ImageView imageView;

    /**
     * The background decode in progress, or null when none has been started or the last one has
     * posted its bitmap.
     */
    private WallpaperLoader loader;
    /**
     * The bitmap now shown in imageView; it is recycled when a newer decode replaces it.
     */
    private Bitmap currentBitmap;
    String selectedName;
    String activityTag;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    RemoteSettings config;
    FirebaseDatabase database;
    /**
     * Set once an interstitial is shown and cleared in onResume; while it is true, onItemSelected
     * starts no full-size decode.
     */
    boolean adShown;
    /**
     * Counts adapter getView calls since the last ad check and is compared with the stored "janav"
     * value.
     */
    int viewCount = 0;
    /**
     * Remembers which button asked for permission across the dialog: 1 is download, 2 is share.
     */
    private int permissionAction;
    private static final int PERMISSION_REQUEST_CODE = 101;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the adapter is attached, because getCount reads thumbnailIds.
        initResources();

        setContentView(R.layout.rise);


        gallery = findViewById(R.id.thayanban);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires only when the gallery settles,
        // so no full-size decode is started for each item scrolled past.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.excellence).setOnClickListener(this);
        findViewById(R.id.fits).setOnClickListener(this);
        findViewById(R.id.loss).setOnClickListener(this);
        imageView = findViewById(R.id.radius);
        viewCount = 0;
        // The same resource string names the preferences file and forms the Firebase path below.
        prefs = getSharedPreferences(getString(R.string.swallow), MODE_PRIVATE);
        config = new RemoteSettings();
        config.enduring = getString(R.string.oakwood);
        config.imaging = getString(R.string.claus);
        // Long.parseLong throws NumberFormatException on a non-numeric resource, which would end
        // onCreate here.
        config.mitsubishi = Long.parseLong(getString(R.string.kavi));
        config.tamila = Long.parseLong(getString(R.string.spectra));
        config.hazel = Long.parseLong(getString(R.string.dahana));
        config.guam = Long.parseLong(getString(R.string.neural));
        config.prospects = Long.parseLong(getString(R.string.cubs));
        config.further = getString(R.string.addendum);
        config.homeland = getString(R.string.outcomes);
        config.relativity = getString(R.string.shahid);
        config.dheemant = getString(R.string.shouting);
        // Local defaults are written first, so the ad checks below work even when Firebase is
        // unreachable; the counters set to 0 restart on every launch.
        editor = prefs.edit();
        editor.putLong("saul", prefs.getLong("examined", 0) + 1);
        editor.putLong("humorous", 0);
        editor.putLong("inbound", 0);
        editor.putLong("corner", 0);
        editor.putLong("attn", 0);
        editor.putLong("audited", 0);
        editor.putString("fetch", config.enduring);
        editor.putString("vladimir", config.imaging);
        editor.putLong("majordomo", config.mitsubishi);// global pecentage
        editor.putLong("sore", config.tamila);// display ad
        editor.putLong("janav", config.hazel);// number of default views which triggers ad
        editor.putLong("muscles", config.guam);
        editor.putLong("varying", config.prospects);
        editor.putString("birbal", config.further);
        editor.putString("thrilled", config.homeland);
        editor.putString("lisbon", config.relativity);
        editor.putString("elliott", config.dheemant);
        InterstitialAds.resetRequestCount();
        
        // nextInt(100) + 1 yields 1 to 100. With "majordomo" at 30, a draw of 45 is above it and
        // zeroes "sore", turning ads off for this launch; a draw of 30 or less keeps the stored
        // value, so about that percentage of launches keeps ads on.
        randomValue = new Random().nextInt(100) + 1;// get a random value between 1 and 100
        if (randomValue > config.mitsubishi) {// if randomvalue is more than global percentage
            editor.putLong("sore", 0);
        }
        // apply updates the in-memory preferences at once, so the reads just below already see
        // these values although the disk write is asynchronous.
        editor.apply();// apply the changes to preference

        // An ad is loaded only while fewer than 5 clicks are counted for today and the ad unit
        // string is non-empty; "inbound" was just set to 0, so the inner test comes down to "sore"
        // being non-zero.
        if (InterstitialAds.todayClickCount(this) < 5L && !prefs.getString("vladimir", null).equals("")) {
            if (prefs.getLong("sore", 0) != 0 || prefs.getLong("inbound", 0) != 0) {// local ad switch is not disabled
                InterstitialAds.setAdNetwork(prefs.getString("fetch", null));
                InterstitialAds.loadAd(prefs.getString("vladimir", null), this);
            }
        }
        // Any exception from the Play services check or the Firebase setup ends in a toast instead
        // of a crash, leaving the local defaults in place.
        try{

            if(isPlayServicesAvailable(this)) {

                database = FirebaseDatabase.getInstance();
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.swallow));

                // A single-value listener reads the node once and then detaches, so later changes
                // on the server are picked up only on the next launch.
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e(ContentValues.TAG, "configuration is fetched");
                        // getValue maps the node onto RemoteSettings and returns null when the
                        // node does not exist.
                        RemoteSettings value = dataSnapshot.getValue(RemoteSettings.class);

                        if (value != null) {
                            // get data from Firebase

                            editor = prefs.edit();
                            editor.putLong("examined", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("humorous", 0);
                            editor.putLong("inbound", 0);
                            editor.putString("fetch", value.enduring);
                            editor.putString("vladimir", value.imaging);
                            editor.putLong("majordomo", value.mitsubishi);// global pecentage
                            editor.putLong("sore", value.tamila);// local switch for ads
                            editor.putLong("janav", value.hazel);// number of default views which triggers ad
                            editor.putLong("muscles", value.guam);
                            editor.putLong("varying", value.prospects);
                            editor.putString("birbal", value.further);
                            editor.putString("thrilled", value.homeland);
                            editor.putString("lisbon", value.relativity);
                            editor.putString("elliott", value.dheemant);
                            // The same draw as in onCreate is compared with the remote percentage;
                            // this path also zeroes "muscles".
                            if (randomValue > value.mitsubishi) {// if randomvalue is more than global percentage
                                editor.putLong("sore", 0);
                                editor.putLong("muscles", 0);
                            }
                            editor.apply();// apply the changes to preference

                            // Repeats the ad load with the remote values, so one launch can call
                            // loadAd twice.
                            if (InterstitialAds.todayClickCount(lust.this) < 5L && !prefs.getString("vladimir", null).equals("")) {
                                if (prefs.getLong("sore", 0) != 0) {// local ad switch is not disabled
                                    InterstitialAds.setAdNetwork(prefs.getString("fetch", null));
                                    InterstitialAds.loadAd(prefs.getString("vladimir", null), lust.this);
                                }
                            }


                        } else {
                            // database is blank, push default data
                            // An absent node is seeded with the local defaults, so later launches
                            // read them back from the database.
                            database.getReference("VC" + getString(R.string.swallow)).setValue(config);
                        }


                    }

                    // On a failed or denied read the local defaults written in onCreate stay in
                    // force.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(lust.this, "teleflora", Toast.LENGTH_LONG).show();
                    }
                });
            }else{
                // Without Play services Firebase is skipped and only the local defaults apply.
                Toast.makeText(this, "sweatshirt", Toast.LENGTH_LONG).show();

            }
        }catch (Exception e) {
            Toast.makeText(lust.this, "coma", Toast.LENGTH_LONG).show();

        }

    }


    /**
     * Streams the full-size resource into the system wallpaper; try-with-resources closes the
     * stream. On an IOException it only logs, so no result is set and the next screen is not
     * opened.
     */
    private void setWallpaperAt(int position) {
        try (InputStream stream = getResources().openRawResource(resourceIds.get(position))) {
            setWallpaper(stream);
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("kara System", "brijmohan to set wallpaper: " + e);
        }
    }

    /**
     * Shows an interstitial when the shown count "humorous" is below the cap "sore" (or "inbound"
     * is non-zero), "akron" is below 1, an ad is loaded, fewer than 5 clicks are counted today,
     * and none was shown since the last resume. With "sore" at 2, the first two calls show ads and
     * raise "humorous" to 2; the third fails 2 < 2.
     */
    private void maybeShowAd() {
        if (prefs.getLong("humorous", 0) < prefs.getLong("sore", 0) || prefs.getLong("inbound", 0) != 0) {// local ad switch is not disabled
            if (prefs.getLong("akron", 0) < 1) {
                if (InterstitialAds.isAdLoaded()) {
                    if (InterstitialAds.todayClickCount(lust.this) < 5L) {
                        if (!adShown) {
                            // "elliott" holds a comma-separated list whose first entry is parsed
                            // as a long; an empty or non-numeric first entry makes Long.parseLong
                            // throw.
                            InterstitialAds.showAd(Long.parseLong(prefs.getString("elliott", "").split(",")[0]));
                            editor = prefs.edit();
                            editor.putLong("humorous", prefs.getLong("humorous", 0) + 1);
                            editor.putLong("mobil", prefs.getLong("hawkins", 0) + 1);
                            editor.apply();
                            // Stops further shows and pauses full-size decoding until onResume
                            // clears the flag.
                            adShown = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves each name to a drawable id by name lookup; getIdentifier returns 0 for a name with
     * no drawable, and such names are skipped. The first array fills the full-size list, the
     * second the thumbnails.
     */
    private void loadResourceIds(Resources res, String pkg, int textArrayResId, int imgArrayResId) {
        String[] extras = res.getStringArray(textArrayResId);
        for (String extra : extras) {
            int resId = res.getIdentifier(extra, "drawable", pkg);
            if (resId != 0) {
                resourceIds.add(resId);
            }
        }

        extras = res.getStringArray(imgArrayResId);
        for (String extra : extras) {
            int thumbId = res.getIdentifier(extra, "drawable", pkg);

            if (thumbId != 0) {
                thumbnailIds.add(thumbId);
            }
        }
    }

    private void initResources() {
        // Only the initial capacity; both lists grow past 24 if the arrays are longer.
        int size = 24;

        thumbnailIds = new ArrayList<>(size);
        resourceIds = new ArrayList<>(size);
        Resources res = getResources();
        String pkg = getApplication().getPackageName();
        loadResourceIds(res, pkg, R.array.fiesta, R.array.uzbekistan);
    }

    /**
     * Stores the message for the jamie screen under "dominica", counts the set, then opens that
     * screen.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("dominica", "Your wallpaper is set successfully.");
        editor.putLong("corner", prefs.getLong("corner", 0) + 1);// tracing how many wallpaper got set
        editor.putLong("coupons", prefs.getLong("coupons", 0) + 1);
        editor.apply();
        startActivity(new Intent(lust.this, jamie.class));
    }
    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        // The file name is built the same way as the path in downloadWallpaper, so the message
        // names the file just written.
        editor.putString("dominica", "Your wallpaper is downloaded as Download/" + getString(R.string.rods) + "_" + selectedName + ".jpg");
        editor.putLong("attn", prefs.getLong("attn", 0) + 1);// tracing how many wallpaper got downloaded
        editor.putLong("seperate", prefs.getLong("seperate", 0) + 1);
        editor.apply();
        startActivity(new Intent(lust.this, jamie.class));

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.excellence:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.fits:
                // Runtime permission is checked only from API 23 on; older versions grant it at
                // install time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (hasStoragePermission()) {
                        if (downloadWallpaper(gallery.getSelectedItemPosition()))
                            onWallpaperDownloaded();
                    } else {
                        // The action is remembered before the dialog opens, and
                        // onRequestPermissionsResult resumes it.
                        permissionAction = 1;
                        requestStoragePermission();
                    }
                else {
                    if (downloadWallpaper(gallery.getSelectedItemPosition()))
                        onWallpaperDownloaded();
                }
                break;

            case R.id.loss:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        permissionAction = 2;
                        requestStoragePermission();
                    }
                else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }


    /**
     * Decodes the full-size drawable and writes it as images/image.png in the cache dir,
     * overwriting the previous share; the PNG quality value has no effect because PNG is lossless.
     * The file is then offered through a FileProvider content URI.
     */
    private void shareWallpaper(int position) {

        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bitmap = BitmapFactory// Get the bitmap of the image to be shared
                .decodeStream(raw);
        try {
            raw.close();
            File file = new File(this.getCacheDir(), "images");
            file.mkdirs();

            FileOutputStream stream = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        File imageFile = new File(this.getCacheDir(), "images");
        // The authority must match a provider declared in the manifest, and getUriForFile throws
        // IllegalArgumentException for a path outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers", new File(imageFile, "image.png"));

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the chosen app open the content URI without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }


    /**
     * Releases the ad first; a still-running loader is cancelled with AsyncTask.cancel(true),
     * which does not call requestCancelDecode.
     */
    @Override
    protected void onDestroy() {
        InterstitialAds.destroyAd();
        super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    /**
     * A newer selection cancels the older decode through the custom cancel, which also aborts
     * BitmapFactory's work, so only the last selection reaches the image view.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        if (!adShown) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);// reload the full size image
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Items and ids are just positions; getView maps a position to a thumbnail id.
     */
    private class ImageAdapter extends BaseAdapter {
        lust next;
        private LayoutInflater inflater;

        ImageAdapter(lust res) {
            next = res;
            inflater = res.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return next.thumbnailIds.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The adapter is an inner class created with the activity, so this field and
            // next.viewCount are the same counter.
            viewCount++;

            // With "janav" at 5, the fifth getView call checks for an ad and restarts the count;
            // after the increment the count is at least 1, so a value of 0 never matches and turns
            // this trigger off.
            if (next.viewCount == prefs.getLong("janav", 0)) {// enough views shown to trigger an ad
                next.maybeShowAd();
                next.viewCount = 0;
            }
            ImageView image;
            // Reuses a recycled view when the gallery offers one and inflates a new one otherwise.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.positive, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = next.thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            // getDrawable is null when the resource could not be loaded, which is logged instead
            // of dithered.
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("kara System", String.format("rustic decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }

            return image;
        }
    }


    /**
     * Clearing adShown here allows one more ad and resumes full-size decoding; on the first launch
     * this loads an ad in addition to the one loaded in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pendingReload = false;
        adShown = false;
        if (InterstitialAds.todayClickCount(this) < 5L && !prefs.getString("vladimir", null).equals("")) {
            if (prefs.getLong("sore", 0) != 0 || prefs.getLong("inbound", 0) != 0) {// local ad switch is not disabled
                InterstitialAds.setAdNetwork(prefs.getString("fetch", null));
                InterstitialAds.loadAd(prefs.getString("vladimir", null), this);
            }
        }

    }

    /**
     * Only the write permission is checked; read access is not tested here.
     */
    public boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    private void requestStoragePermission() {
        // The callback checks only grantResults[0], which belongs to the first entry, the write
        // permission.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);

    }

    /**
     * The request code is not compared and only the first result is read; on a denial nothing
     * happens and permissionAction keeps its value.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionAction == 1) {
                if (downloadWallpaper(gallery.getSelectedItemPosition()))
                    onWallpaperDownloaded();
            }
            if (permissionAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }

        }

    }

    /**
     * Forwards every result to the ad library, which may have started an activity of its own.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        InterstitialAds.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Takes the name at the same position in the name array, which matches the full-size list only
     * while every name resolved to a drawable. Returns true when the copy completed and false on
     * an IOException.
     */
    private boolean downloadWallpaper(int i) {
        InputStream raw = getResources().openRawResource(resourceIds.get(i));
        BitmapFactory
                .decodeStream(raw);
        selectedName = getResources().getStringArray(R.array.fiesta)[i];
        // Yields Downloads/<rods>_<name>.jpg in public external storage.
        final String filePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.rods) + "_" + selectedName + ".jpg";
        File file = new File(filePath);

        int idx = this.getResources().getIdentifier(selectedName, "drawable", this.getPackageName());
        // The drawable's raw bytes are copied unchanged, with no re-encoding.
        InputStream ins = this.getResources().openRawResource(idx);
        try {
            raw.close();
            copyStream(ins, file);
            return true;
        } catch (final IOException e1) {
            e1.printStackTrace();
            return false;
        }
    }

    /**
     * Creates parent folders and the file, copies in 1024-byte chunks and closes both streams
     * through the try-with-resources header. read returns -1 at end of stream, which ends the
     * loop. An IOException leaves registerImage uncalled.
     */
    public void copyStream(InputStream is, File f) throws IOException {

        f.getParentFile().mkdirs();
        f.createNewFile();
        try (is; FileOutputStream output = new FileOutputStream(f)) {
            final byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = is.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
        }
        // Registers the file in MediaStore so gallery apps list it.
        registerImage(f);
    }

    private void registerImage(File f) {
        // From Android 10 on, MediaStore refuses a given _data path: a scan of the file registers it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(this, new String[]{f.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return;
        }
        // Before Android 10 a row is inserted directly with the file path, MIME type and the
        // current time as the date taken.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Returns true when the folder already exists or mkdirs creates it, false only when creation
     * fails.
     */
    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            boolean success = file.mkdirs();
            if (!success) {
                Log.e("previous :: ", "attribute creating Image folder");
                return false;
            }
        }
        return true;
    }

    /**
     * Only SUCCESS counts; codes such as an update being required are treated as unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }

    /**
     * Decodes one full-size drawable off the UI thread and, on the UI thread, swaps it into the
     * activity's image view.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        lust express;
        BitmapFactory.Options op;

        WallpaperLoader(lust s) {
            express = s;
            op = new BitmapFactory.Options();
            op.inDither = false;
            // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1920 image takes 1080 * 1920 * 4 =
            // 8,294,400 bytes.
            op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode makes a decode in progress stop early and return null; cancel(true)
         * then marks the task cancelled and interrupts its thread.
         */
        void cancel() {
            op.requestCancelDecode();
            super.cancel(true);
        }

        /**
         * Catching OutOfMemoryError returns null instead, which onPostExecute ignores, so the
         * previous image stays shown.
         */
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(express.getResources(), express.resourceIds.get(params[0]), op);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }

            if (!isCancelled() && !op.mCancel) {
                if (express.currentBitmap != null) {
                    // Recycling before setImageBitmap is safe here because both run in the same
                    // UI-thread callback, so no draw happens in between.
                    express.currentBitmap.recycle();
                }

                final ImageView view = express.imageView;
                view.setImageBitmap(b);

                setCurrentBitmap(express, b);

                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the loader tells onItemSelected and onDestroy that no decode is
                // running.
                setLoader(express, null);
            } else {
                // A cancelled result is never shown, so its memory is released at once.
                b.recycle();
            }
        }


    }

    /**
     * Lets the inner task assign the activity's private currentBitmap field.
     */
    static void setCurrentBitmap(lust w, Bitmap b) {
        w.currentBitmap = b;

    }

    /**
     * Lets the inner task clear the activity's private loader field once its bitmap is shown.
     */
    static void setLoader(lust w, WallpaperLoader l) {
        w.loader = l;

    }


}
