/*
 * Drives lust end to end to check how remote settings, interstitial ads and the wait screen
 * combine. Each test starts from an empty remote node and launches lust, which either seeds that
 * node with its defaults or copies the stored node into the preferences named by the swallow
 * string. The test then browses the gallery until an ad or a wait screen appears. Shown ads are
 * counted by log lines under the InterstitialAd tag, and the ad objects held by InterstitialAds
 * are reached by reflection so their listeners can be fired directly.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.Gallery;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Remote settings, interstitial ads and the wait screen, as lust joins them. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndSettingsTest {
    Context context = RuntimeEnvironment.getApplication();
    String swallow = context.getString(R.string.swallow);
    /**
     * The node path is "VC" followed by the swallow string; tests write it directly to set what
     * the next launch reads.
     */
    DatabaseReference node = FirebaseDatabase.getInstance().getReference("VC" + swallow);
    SharedPreferences prefs = context.getSharedPreferences(swallow, Context.MODE_PRIVATE);

    @Before
    public void emptyNode() {
        // Running AsyncTasks inline makes lust's background work finish inside the call that
        // starts it, so assertions made right after a launch or click see its results.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Clearing the node means every test begins with nothing stored, so its first launch seeds
        // the defaults.
        node.setValue(null);
    }

    /**
     * The one-element array lets the listener hand its result out, and idling the main looper
     * delivers the single-value callback before returning. Returns null when the node holds
     * nothing or the read is cancelled.
     */
    static RemoteSettings read(DatabaseReference node) {
        final RemoteSettings[] got = new RemoteSettings[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                got[0] = snapshot.getValue(RemoteSettings.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return got[0];
    }

    /** Stores the defaults as the remote node, with this ad network and no wait screen. */
    void storeNode(String network) {
        // Launching first lets lust seed the empty node, whose defaults are then read back and
        // changed; "0,0" in dheemant gives zero waits, so ads show without the wait screen, as the
        // no-wait test checks.
        launch();
        RemoteSettings stored = read(node);
        stored.enduring = network;
        stored.dheemant = "0,0";
        node.setValue(stored);
    }

    /**
     * Each call builds and resumes a new lust, which reads the node and preferences again; this is
     * how a changed node takes effect.
     */
    ActivityController<lust> launch() {
        return Robolectric.buildActivity(lust.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    /** Browses the gallery until lust asks for an ad, at most ten steps. */
    static boolean browseUntilAd(lust activity) {
        // Selections cycle 1, 2, 0, so every step changes the wallpaper. Only ads above the
        // starting count matter, and peek leaves the started wait screen for the caller to take.
        Gallery gallery = activity.findViewById(R.id.thayanban);
        int before = adsShown();
        for (int i = 1; i <= 10; i++) {
            gallery.setSelection(i % 3);
            shadowOf(activity.getMainLooper()).idle();
            if (adsShown() > before
                    || shadowOf(activity).peekNextStartedActivityForResult() != null)
                return true;
        }
        return false;
    }

    static int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    /**
     * Reads a private field by reflection; pass null as owner for a static field such as the ads
     * InterstitialAds keeps.
     */
    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void remoteSettingsSeedAnEmptyNodeAndAStoredNodeReplacesThePreferences() {
        launch();
        // With the node empty, "fetch" holds the oakwood default, and the launch writes the
        // defaults up to the node.
        assertEquals(context.getString(R.string.oakwood), prefs.getString("fetch", null));
        RemoteSettings seeded = read(node);
        assertEquals(context.getString(R.string.claus), seeded.imaging);
        assertEquals(Long.parseLong(context.getString(R.string.dahana)), seeded.hazel);

        seeded.enduring = "facebook";
        seeded.hazel = 4;
        node.setValue(seeded);
        // Relaunching after storing a changed node copies its values into preferences: enduring
        // into "fetch", hazel into "janav".
        launch();
        assertEquals("facebook", prefs.getString("fetch", null));
        assertEquals(4, prefs.getLong("janav", 0));
        assertNotEquals(0, prefs.getLong("sore", 0));

        seeded.mitsubishi = 0; // no launch draws ads
        node.setValue(seeded);
        launch();
        // The -1 default proves these zeros were written rather than missing.
        assertEquals(0, prefs.getLong("sore", -1));
        assertEquals(0, prefs.getLong("muscles", -1));
    }

    @Implements(GoogleApiAvailability.class)
    public static class NoPlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // 1 is not ConnectionResult.SUCCESS (0), so Play services look unavailable to lust.
            return 1;
        }
    }

    @Test
    @Config(shadows = NoPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
    public void withoutPlayServicesTheDefaultsStayAndAToastSaysSo() {
        launch();
        // lust then toasts, keeps its defaults, including shouting in "elliott", and writes
        // nothing to the node.
        assertEquals("sweatshirt", ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.shouting), prefs.getString("elliott", null));
        assertNull(read(node));
    }

    @Test
    public void anAdShowsAfterTheWaitScreenAndItsClicksAreCounted() throws Exception {
        lust activity = launch().get();
        assertTrue(browseUntilAd(activity));
        // The wait screen was only peeked at, so this takes it; its wait is the first number of
        // the comma-separated shouting default.
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(illicit.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(Long.parseLong(context.getString(R.string.shouting).split(",")[0]), wait.intent.getLongExtra("zahin", 0));
        // Nothing shows until the wait screen answers.
        assertEquals(0, adsShown());
        // RESULT_OK shows the ad once, naming the claus unit, and counts 1 in "humorous".
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertEquals(1, adsShown());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains(context.getString(R.string.claus)));
        assertEquals(1, prefs.getLong("humorous", 0));

        // The ad object keeps its listener in a private "listener" field; firing
        // onAdLeftApplication counts one click under today's key.
        Object ad = field(InterstitialAds.class, null, "adMobInterstitial");
        ((com.google.android.gms.ads.AdListener) field(ad.getClass(), ad, "listener")).onAdLeftApplication();
        assertEquals(1, InterstitialAds.todayClickCount(activity));
    }

    @Test
    public void aCancelledWaitScreenShowsNoAd() {
        lust activity = launch().get();
        assertTrue(browseUntilAd(activity));
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        // Only RESULT_OK shows the ad, so a cancelled wait leaves the count at zero.
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, adsShown());
    }

    @Test
    public void withNoWaitAdsShowAtOnceOncePerResumeAndSoreTimesPerLaunch() {
        storeNode("admob");
        ActivityController<lust> controller = launch();
        // "sore" caps the ads per launch; the loop expects exactly that many and no wait screen
        // for any.
        long sore = prefs.getLong("sore", 0);
        for (int shown = 1; shown <= sore; shown++) {
            assertTrue(browseUntilAd(controller.get()));
            assertEquals(shown, adsShown());
            assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
            assertFalse(browseUntilAd(controller.get())); // once a resume
            // Pausing and resuming allows the next ad.
            controller.pause().resume();
        }
        // Once sore ads have shown, browsing shows no more, and "humorous" counted each.
        assertFalse(browseUntilAd(controller.get()));
        assertEquals(sore, prefs.getLong("humorous", 0));
    }

    @Test
    public void noAdAfterFiveClicksTodayOrOnceTheUserWentToRate() {
        Activity first = launch().get();
        // The same key InterstitialAds builds: "districts" plus today's date as eight digits.
        // commit writes at once, so the next launch sees it.
        String today = "districts" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        first.getSharedPreferences("thirty", Context.MODE_PRIVATE).edit().putLong(today, 5).commit();
        assertFalse(browseUntilAd(launch().get()));

        first.getSharedPreferences("thirty", Context.MODE_PRIVATE).edit().clear().commit();
        // With clicks cleared, "akron" at 1 stops ads too; the rating screen sets it when its rate
        // button is tapped.
        prefs.edit().putLong("akron", 1).commit();
        assertFalse(browseUntilAd(launch().get()));
    }

    @Test
    public void theFacebookAdShowsAndGoesWithItsActivityAndAnUnknownNetworkShowsNothing() throws Exception {
        storeNode("facebook");
        ActivityController<lust> controller = launch();
        assertTrue(browseUntilAd(controller.get()));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("Facebook"));
        Object ad = field(InterstitialAds.class, null, "facebookAd");
        ((com.facebook.ads.InterstitialAdListener) field(ad.getClass(), ad, "listener")).onAdClicked(null);
        assertEquals(1, InterstitialAds.todayClickCount(controller.get()));
        assertTrue(InterstitialAds.isAdLoaded());
        // Destroying the activity makes isAdLoaded report false.
        controller.pause().stop().destroy();
        assertFalse(InterstitialAds.isAdLoaded());

        storeNode("other");
        ShadowLog.clear();
        // An unknown network shows no ad and starts no wait screen.
        assertFalse(browseUntilAd(launch().get()));
    }

    @Test
    public void theWaitScreenAnswersOkAfterItsTime() {
        Intent intent = new Intent(context, illicit.class).putExtra("zahin", 1500L);
        illicit wait = Robolectric.buildActivity(illicit.class, intent).setup().get();
        // The wait screen is fullscreen and stays open until its time passes.
        assertTrue((wait.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(wait.isFinishing());
        shadowOf(wait.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(wait.isFinishing());
        // It answers RESULT_OK with an empty "result" extra, the same reply the ad tests feed to
        // lust.
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        assertEquals("", shadowOf(wait).getResultIntent().getStringExtra("result"));

        // Without the extra it finishes as soon as the looper idles.
        illicit noExtras = Robolectric.buildActivity(illicit.class).setup().get();
        shadowOf(noExtras.getMainLooper()).idle();
        assertTrue(noExtras.isFinishing());
    }
}
