/*
 * Prompt activity with a store button and an ad button, driven by counters kept in the private
 * preferences file named by R.string.swallow. onCreate loads those counters into fields and a
 * PrefsState, picks the image and layout from them, and may preload an interstitial through
 * InterstitialAds. The listeners then open the store, the developer page or the marijuana
 * activity, or show the loaded ad. Each counter they raise is written both to preferences and to
 * its field, so checks later in the same instance see the new value. onResume closes the activity
 * when the user comes back from another screen.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.google.android.gms.ads.InterstitialAd;

public class jamie extends Activity {

	SharedPreferences prefs;
	/**
	 * Reassigned before every write, and each write uses apply, so saving happens asynchronously.
	 */
	SharedPreferences.Editor editor;
	String heater;
	/**
	 * Counts resumes of this instance only, because onCreate resets it.
	 */
	long resumeCount;
	/**
	 * Stays 0 until the ad button shows an ad, and onResume reads it to allow one extra resume.
	 */
	long elliottValue;

	long inboundCount;
	long hawkins;
	long latafatCount;
	long shownAdCount;
	long attn;
	long corner;
	long seperate;
	long coupons;

	long examined;
	long akronCount;
	long auditedCount;

	Button captiveButton;
	Button confusionButton;

	public Activity activity;
	/**
	 * The "vladimir" and "birbal" preferences must be present, because the checks below call
	 * equals on adUnitId and adType.
	 */
	PrefsState state;

	String editing;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;

		state = new PrefsState();
		prefs = getSharedPreferences(getString(R.string.swallow),
				Context.MODE_PRIVATE);

		state.adNetwork = prefs.getString("fetch", null);
		state.adUnitId = prefs.getString("vladimir", null);
		state.majordomo = prefs.getLong("majordomo", 0);

		state.sore = prefs.getLong("sore", 0);
		state.janav = prefs.getLong("janav", 0);
		state.muscles = prefs.getLong("muscles", 0);
		state.varying = prefs.getLong("varying", 0);
		state.adType = prefs.getString("birbal", null);
		state.mode = prefs.getString("thrilled", null);
		shownAdCount = prefs.getLong("humorous", 0);
		inboundCount = prefs.getLong("inbound", 0);
		hawkins = prefs.getLong("hawkins", 0);
		latafatCount = prefs.getLong("latafat", 0);
		corner = prefs.getLong("corner", 0);
		attn = prefs.getLong("attn", 0);
		coupons = prefs.getLong("coupons", 0);
		seperate = prefs.getLong("seperate", 0);
		state.developerId = prefs.getString("lisbon", null);

		examined = prefs.getLong("examined", 0);
		akronCount = prefs.getLong("akron", 0);
		auditedCount = prefs.getLong("audited", 0);

		// The layout must be set before any findViewById call, or those lookups return null.
		setContentView(R.layout.ussr);

		captiveButton = findViewById(R.id.captive);
		confusionButton = findViewById(R.id.confusion);
		captiveButton.setOnClickListener(new StoreClickListener(this));
		confusionButton.setOnClickListener(new AdClickListener(this));

		ImageView rateImage = findViewById(R.id.rate_5star_img);

		Button laterButton = findViewById(R.id.autonomy);
		laterButton.setVisibility(View.GONE);
		laterButton.setOnClickListener(new CloseClickListener(this));

		// This is the rate branch. For example, humorous 0, inbound 0, akron 0 and audited 2 enter
		// it, while audited 3 shows the other image.
		if ((shownAdCount + inboundCount) == 0 && akronCount < 1
				&& auditedCount < 3l) {
			rateImage.setImageResource(R.drawable.vinod);
			// && binds tighter than ||, so this reads (sore 0 or empty unit id) and corner >
			// varying and type RATE, or else the coupon rule. For example, coupons 6, seperate 5,
			// corner 1 and attn 1 give 11 > 10 and 2 > 1, which switches to the store-only layout
			// whatever adType is.
			if ((state.sore == 0 || (state.adUnitId.equals("")))
					&& corner > state.varying
					&& state.adType.equals("RATE")
					|| (coupons + seperate) > 10 && (corner + attn) > 1) {
				// Only the store button stays, centered, plus the close button
				confusionButton.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captiveButton
						.getLayoutParams();

				// 0 removes the right alignment, and TRUE centers the store button.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				captiveButton.setLayoutParams(params);
				laterButton.setVisibility(View.VISIBLE);
				editor = prefs.edit();
				editor.putLong("audited", prefs.getLong("audited", 0) + 1);
				editor.apply();
				// The field is raised too, so the preload check below already sees auditedCount >
				// 0.
				auditedCount++;

			}
		} else {
			rateImage.setImageResource(R.drawable.travestis);
		}

		TextView tx = findViewById(R.id.italian);
		tx.setText(prefs.getString("dominica", null));

		// Preload needs a non-empty unit id and a nonzero muscles. It then needs either the
		// AD-type case, sore > 0, or the store-only layout having been shown at least once.
		if (!state.adUnitId.equals("") && state.muscles != 0
				&& (state.sore == 0
						&& corner > state.varying
						&& state.adType.equals("AD") || state.sore > 0
						|| auditedCount > 0)) {
			InterstitialAds.setAdNetwork(state.adNetwork);
			InterstitialAds.loadAd(state.adUnitId, this);
		}

	}

	@Override
	protected void onDestroy() {
		// The ad is released before the activity itself is torn down.
		InterstitialAds.destroyAd();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount++;
		// Close when coming back to the foreground; one extra resume is allowed once elliottValue is set
		if (elliottValue == 0) {
			// The first resume after onCreate makes the count 1 and the activity stays open.
			// Coming back from the store or an ad makes it 2 and closes it, or 3 once elliottValue
			// is set.
			if (resumeCount > 1) {
				finish();
			}
		} else {
			if (resumeCount > 2) {
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Every request code goes to InterstitialAds.onActivityResult, with no filtering here.
    InterstitialAds.onActivityResult(requestCode, resultCode, data);
  }
	
	class StoreClickListener implements View.OnClickListener {
		final jamie activity;

		StoreClickListener(jamie activity) {
			this.activity = activity;
		}

		public void onClick(View v) {

			// This is the same rate condition as in onCreate, so while the prompt asks for a
			// rating, this button opens the app's own store page.
			if ((shownAdCount + inboundCount) == 0 && akronCount < 1
					&& auditedCount < 3l) {
				try {
					openMarketPage(activity, activity.getPackageName());
					editor = prefs.edit();
					editor.putLong("akron", prefs.getLong("akron", 0) + 1);
					editor.apply();
					// Once akron is 1, both the rate branch and the ad button's check stay false
					// from then on.
					akronCount++;
				} catch (ActivityNotFoundException epr) {
					activity.finish();
				}
			} else {
				// This reads (corner + attn is even and mode is "both") or mode is "publisher".
				// For example, corner 1, attn 1 and mode "Both" give 2 and "both", which opens the
				// developer page.
				if ((corner + attn) % 2 == 0
						&& state.mode.toLowerCase().equals("both")
						|| state.mode.toLowerCase().equals("publisher")) {
					String pname = prefs.getString("lisbon", null);
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id="+pname));
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						activity.startActivity(goToMarket);
					} catch (ActivityNotFoundException expr) {
						activity.finish();
					}
				} else {
					activity.startActivity(new Intent(activity,
							marijuana.class));
				}
			}

			// Runs after every branch, so the prompt always closes once the store button is
			// pressed.
			activity.finish();
		}
	}

	class AdClickListener implements View.OnClickListener {
		final jamie activity;

		AdClickListener(jamie activity) {
			this.activity = activity;
		}

		public void onClick(View v) {

			// Reads the stored counters again instead of using the fields.
			// InterstitialAds.todayClickCount is checked once more in the inner condition together
			// with isAdLoaded().
			if (prefs.getLong("muscles", 0) > prefs.getLong("inbound", 0)
					&& (state.sore == 0
							&& corner > state.varying
							&& state.adType.equals("AD") || prefs.getLong(
							"sore", 0) > 0 || auditedCount > 0)
					&& InterstitialAds.todayClickCount(activity) < 5l
					&& prefs.getLong("akron", 0) < 1) {
				// If the preload has not completed yet, the click closes the prompt without
				// showing anything.
				if (InterstitialAds.isAdLoaded() && InterstitialAds.todayClickCount(activity) < 5l) {
					editor = prefs.edit();
					editor.putLong("inbound",
							1 + prefs.getLong("inbound", 0));
					editor.putLong("latafat",
							1 + prefs.getLong("latafat", 0));
					editor.apply();
					inboundCount++;
					latafatCount++;

					// "elliott" must hold at least two comma-separated items, the second being a
					// long. For example, "a,4000" gives 4000, while the empty default yields one
					// item and indexing [1] throws.
					String[] items = prefs.getString("elliott", "").split(",");
					elliottValue = Long.parseLong(items[1]);

					// A nonzero elliottValue lets onResume tolerate one more return before
					// closing.
					InterstitialAds.showAd(elliottValue);
				} else {
					activity.finish();
				}
			} else {
				activity.finish();
			}
		}
	}

	class CloseClickListener implements View.OnClickListener {
		final jamie activity;

		CloseClickListener(jamie activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			activity.finish();
		}
	}

	public static void openMarketPage(Context context, String packageName) {
		/** open the market application page **/

		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("market://details?id=" + packageName));

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(goToMarket, 0);

		boolean appOK = false;
		for (ResolveInfo rInfo : list) {
			if (rInfo.activityInfo.applicationInfo.packageName
					.equals("com.android.vending")) {
				final ActivityInfo activityInfo = rInfo.activityInfo;
				final ComponentName componentName = new ComponentName(
						activityInfo.applicationInfo.packageName,
						activityInfo.name);

				// NEW_TASK lets this work when context is not an Activity.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				goToMarket.setComponent(componentName);
				context.startActivity(goToMarket);
				appOK = true;
				break;
			}
		}

		// No Play Store app found: fall back to the web page
		if (!appOK) {
			goToMarket = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ packageName));
			context.startActivity(goToMarket);
		}

	}

}
