/*
 * Checks jamie, the rating screen lust opens after a wallpaper is set, and marijuana, the
 * more-apps screen jamie can open. Setup sets a wallpaper and keeps the intent lust starts, so
 * each rating() call builds a new jamie from that intent while preferences carry counters between
 * them. Tests change those preferences directly to pick jamie's layout and where its rate button
 * leads, then tap views and read the next started intent. storeApp registers a store app for one
 * market URI, which moves that link from the https page to the store app.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rating screen, reached by setting a wallpaper in lust, and the more-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class RatingAndMoreTest {
    lust gallery;
    SharedPreferences prefs;
    /**
     * The intent lust started after the set click, reused for every jamie.
     */
    Intent toRating;

    @Before
    public void setAWallpaper() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        gallery = Robolectric.buildActivity(lust.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        prefs = gallery.getSharedPreferences(gallery.getString(R.string.swallow), Context.MODE_PRIVATE);
        // Setting a wallpaper writes "dominica" and counts 1 in "corner" and "coupons", which
        // later tests build on.
        gallery.findViewById(R.id.excellence).performClick();
        toRating = shadowOf(gallery).getNextStartedActivity();
    }

    /**
     * Builds and resumes a new jamie, which reads the preferences afresh.
     */
    ActivityController<jamie> rating() {
        return Robolectric.buildActivity(jamie.class, toRating).setup();
    }

    /**
     * The resource id the view's drawable was made from, so images compare by id.
     */
    static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks the view and returns the intent it started, or null if none.
     */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The resolver matches only this exact market URI, so the store counts as installed for that
     * one package.
     */
    void storeApp(String packageName) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), store);
    }

    @Test
    public void theRatingScreenShowsTheMessageAndItsRateButtonOpensThisAppsStorePage() {
        jamie screen = rating().get();
        // Before rating: the "dominica" message, the vinod image, confusion shown and autonomy
        // gone.
        assertEquals(prefs.getString("dominica", null), ((TextView) screen.findViewById(R.id.italian)).getText().toString());
        assertEquals(R.drawable.vinod, imageOf(screen, R.id.rate_5star_img));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.confusion).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.autonomy).getVisibility());
        // With no store app, the rate button opens the https details page for this package, sets
        // "akron" to 1 and closes jamie.
        Intent page = tap(screen, R.id.captive);
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), page.getDataString());
        assertEquals(1, prefs.getLong("akron", 0));
        assertTrue(screen.isFinishing());
        // once rated, the other image
        assertEquals(R.drawable.travestis, imageOf(rating().get(), R.id.rate_5star_img));
    }

    @Test
    public void withTheStoreAppTheRateButtonOpensItThere() {
        storeApp(gallery.getPackageName());
        Intent page = tap(rating().get(), R.id.captive);
        // With the store registered for this package, the button targets the store with the market
        // URI.
        assertEquals("com.android.vending", page.getComponent().getPackageName());
        assertEquals("market://details?id=" + gallery.getPackageName(), page.getDataString());
    }

    @Test
    public void afterRatingTheModeChoosesTheDeveloperPageOrMoreApps() {
        // Once rated, "thrilled" picks the target; "publisher" opens the developer page for the id
        // in "lisbon".
        prefs.edit().putLong("akron", 1).putString("thrilled", "publisher").commit();
        assertEquals("https://play.google.com/store/apps/developer?id=" + prefs.getString("lisbon", null),
                tap(rating().get(), R.id.captive).getDataString());
        prefs.edit().putString("thrilled", "both").putLong("attn", 1).commit(); // corner 1 + attn 1: even
        assertTrue(tap(rating().get(), R.id.captive).getDataString().contains("developer"));
        prefs.edit().putLong("attn", 0).commit();
        // attn 0 makes the sum 1 + 0 = 1, odd, so marijuana opens.
        assertEquals(marijuana.class.getName(), tap(rating().get(), R.id.captive).getComponent().getClassName());
        prefs.edit().putString("thrilled", "other").putLong("attn", 1).commit();
        // Any other mode opens marijuana whatever the sum.
        assertEquals(marijuana.class.getName(), tap(rating().get(), R.id.captive).getComponent().getClassName());
    }

    @Test
    public void manySetsAndDownloadsLeaveOnlyTheCentredRateButtonAndLater() {
        // coupons 11 with corner 2 switch the layout: confusion gone, autonomy shown, captive
        // centred and no longer right-aligned.
        prefs.edit().putLong("coupons", 11).putLong("corner", 2).commit();
        jamie screen = rating().get();
        assertEquals(View.GONE, screen.findViewById(R.id.confusion).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.autonomy).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.captive).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // This layout records 1 in "audited", and autonomy only closes the screen.
        assertEquals(1, prefs.getLong("audited", 0));
        screen.findViewById(R.id.autonomy).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNextButtonShowsAnAdAfterTheWaitElseCloses() {
        jamie screen = rating().get();
        // Next starts the wait screen with the second number of "elliott" and counts 1 in
        // "inbound" and "latafat".
        screen.findViewById(R.id.confusion).performClick();
        ShadowActivity.IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Long.parseLong(prefs.getString("elliott", "").split(",")[1]), wait.intent.getLongExtra("zahin", 0));
        assertEquals(1, prefs.getLong("inbound", 0));
        assertEquals(1, prefs.getLong("latafat", 0));
        // RESULT_OK shows one ad while jamie stays open.
        shadowOf(screen).receiveResult(wait.intent, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertFalse(screen.isFinishing());

        prefs.edit().putLong("muscles", 0).commit(); // the rating screen's ads are off
        jamie noAd = rating().get();
        noAd.findViewById(R.id.confusion).performClick();
        // With that count at zero, Next closes jamie at once.
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void comingBackToTheRatingScreenClosesIt() {
        ActivityController<jamie> controller = rating();
        assertFalse(controller.get().isFinishing());
        // Coming back after a pause finishes jamie.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void moreAppsShowsEightAppsThatOpenTheirStorePages() {
        prefs.edit().putLong("akron", 1).putString("thrilled", "other").commit();
        // Rated with mode "other", the rate button opens marijuana.
        marijuana more = Robolectric.buildActivity(marijuana.class, tap(rating().get(), R.id.captive)).setup().get();
        // Parallel arrays for the eight slots: label id, label text, image id and app package
        // string.
        int[] labels = {R.id.ohas, R.id.gray, R.id.more, R.id.dusk, R.id.brought, R.id.romeo, R.id.remarkably, R.id.rohit};
        int[] texts = {R.string.nipples, R.string.deficiency, R.string.pizza, R.string.earring, R.string.regal,
                R.string.particles, R.string.statues, R.string.scouts};
        int[] images = {R.id.wesley, R.id.nabhi, R.id.subsidiary, R.id.vyomdev, R.id.manners, R.id.poly, R.id.yankee, R.id.huns};
        int[] apps = {R.string.nudity, R.string.owned, R.string.mainframe, R.string.counters, R.string.allowing,
                R.string.spot, R.string.farms, R.string.fadi};
        for (int i = 0; i < 8; i++) {
            assertEquals(more.getString(texts[i]), ((TextView) more.findViewById(labels[i])).getText().toString());
            assertNotNull(((ImageView) more.findViewById(images[i])).getDrawable());
            // With no store app, each image opens the https details page for its package.
            assertEquals("https://play.google.com/store/apps/details?id=" + more.getString(apps[i]),
                    tap(more, images[i]).getDataString());
        }
        assertTrue(more.findViewById(R.id.mainLL).getBackground() instanceof BitmapDrawable);

        // Registering the store for the second slot's package moves that link to the store app.
        storeApp(more.getString(R.string.owned));
        assertEquals("com.android.vending", tap(more, R.id.nabhi).getComponent().getPackageName());

        // The share menu item sends plain text ending with this app's details link.
        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + more.getPackageName()));

        ArrayList<View> close = new ArrayList<>();
        // The Close button is found by its text, and clicking it finishes marijuana.
        more.getWindow().getDecorView().findViewsWithText(close, more.getString(R.string.close), View.FIND_VIEWS_WITH_TEXT);
        ((Button) close.get(0)).performClick();
        assertTrue(more.isFinishing());
    }
}
