/*
 * Shows a screen of eight labelled images over a bitmap background, each image opening a store
 * listing whose package id comes from a string resource. The options menu shares a plain-text Play
 * Store link to this app, and exits closes the screen. openStorePage is the static helper every
 * image uses: it targets the Play Store app directly when that app handles the market link, and
 * falls back to the web listing otherwise.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class marijuana extends Activity {
	/**
	 * Opened in onCreate from the "scenic" preferences file.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The nuts layout must contain every id looked up below; a missing one gives null and the
		// next call on it throws.
		setContentView(R.layout.nuts);


		preferences = getSharedPreferences("scenic", MODE_PRIVATE);

		// Each of the eight blocks below pairs a label from one string resource with an image
		// whose click passes another string resource as the store id; getString runs at click
		// time, not here.
		TextView tv = (TextView)findViewById(R.id.ohas);
		tv.setText(R.string.nipples);

		ImageView iv = (ImageView) findViewById(R.id.wesley);

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.nudity));

			}
		});

		TextView tv1 = (TextView)findViewById(R.id.gray);
		tv1.setText(R.string.deficiency);

		ImageView iv1 = (ImageView) findViewById(R.id.nabhi);

		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.owned));

			}
		});

		TextView tv2 = (TextView)findViewById(R.id.more);
		tv2.setText(R.string.pizza);

		ImageView iv2 = (ImageView) findViewById(R.id.subsidiary);

		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.mainframe));

			}
		});

		TextView tv3 = (TextView)findViewById(R.id.dusk);
		tv3.setText(R.string.earring);

		ImageView iv3 = (ImageView) findViewById(R.id.vyomdev);

		iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.counters));

			}
		});

		TextView tv4 = (TextView)findViewById(R.id.brought);
		tv4.setText(R.string.regal);

		ImageView iv4 = (ImageView) findViewById(R.id.manners);

		iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.allowing));

			}
		});

		TextView tv5 = (TextView)findViewById(R.id.romeo);
		tv5.setText(R.string.particles);

		ImageView iv5 = (ImageView) findViewById(R.id.poly);

		iv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.spot));

			}
		});

		TextView tv6 = (TextView)findViewById(R.id.remarkably);
		tv6.setText(R.string.statues);
		ImageView iv6 = (ImageView) findViewById(R.id.yankee);

		iv6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.farms));

			}
		});

		TextView tv7 = (TextView)findViewById(R.id.rohit);
		tv7.setText(R.string.scouts);

		ImageView iv7 = (ImageView) findViewById(R.id.huns);

		iv7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openStorePage(marijuana.this,getString(R.string.fadi));

			}
		});

		RelativeLayout mainLayout = findViewById(R.id.mainLL);
		mainLayout.setBackgroundColor(Color.BLACK);
		// The decoded image becomes the layout's background drawable in place of the solid colour.
		Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.vibrator);
		BitmapDrawable backgroundImg = new BitmapDrawable(b);
		mainLayout.setBackgroundDrawable(backgroundImg);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_share: {
			// Sends the web store address for this app's own package as plain text to whatever app
			// handles ACTION_SEND.
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(
					Intent.EXTRA_TEXT,
					"http://play.google.com/store/apps/details?id="
							+ getPackageName());
			share.setType("text/plain");
			startActivity(share);
			break;

		}

		default:
			return super.onOptionsItemSelected(item);
		}
		// Reached only for the share item, marking it handled; other ids were already passed to
		// super.
		return true;
	}

	/**
	 * Takes a View so that it has the signature an android:onClick handler in a layout needs.
	 */
	public void exits(View v) {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Opens the app page in the Play Store app if installed, otherwise in the browser.
	public static void openStorePage(Context context, String storeIdentifier) {
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + storeIdentifier));
		boolean marketFound = false;
		PackageManager marketPackageManager = context.getPackageManager();
		// Flags 0 lists every activity that can open the market link; the loop looks only for the
		// Play Store package.
		for (final ResolveInfo otherApp : marketPackageManager.queryIntentActivities(marketIntent, 0)) {
			if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
				ActivityInfo otherAppActivity = otherApp.activityInfo;
				// Naming that exact component sends the intent straight to the Play Store, so no
				// app chooser appears.
				ComponentName componentName = new ComponentName(
						otherAppActivity.applicationInfo.packageName,
						otherAppActivity.name
				);
				// NEW_TASK lets this start from a plain Context, which is all the helper receives;
				// the other two flags bring the store task forward with the listing on top.
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				marketIntent.setComponent(componentName);
				context.startActivity(marketIntent);
				marketFound = true;
				// Stops at the first Play Store activity found.
				break;
			}
		}
		// Reached when no installed Play Store activity handled the market link; the same id is
		// appended to the web details address and opened with ACTION_VIEW.
		if ( ! marketFound ) {
			String webUrl = "https://play.google.com/store/apps/details?id="+storeIdentifier;
			Intent webIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(webUrl));
			context.startActivity(webIntent);
		}
	}

}
