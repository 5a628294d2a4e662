/*
 * Full-screen activity that shows a centered "ad is loading" message, then waits for the
 * milliseconds passed in the "zahin" extra. When the wait ends it finishes with RESULT_OK and an
 * empty "result" extra. The wait is a single CountDownTimer whose tick interval equals its total
 * length, so all the work happens in onFinish.
 */
package com.MelveTra.rat.mouse.animals.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class illicit extends Activity {

	long adDuration;

	Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		extras = getIntent().getExtras();
		// With no extras the wait is 0, so the timer finishes almost at once and the message
		// barely shows.
		if (extras == null) {
			adDuration = 0;
		} else {
			// Bundle.getLong returns 0 when the key is absent, which gives the same immediate
			// finish.
			adDuration = extras.getLong("zahin");
		}

		// Window features must be requested before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout layout = new RelativeLayout(this);
		TextView textView = new TextView(this);

		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		textView.setText("Please wait, ad is loading...");
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Centers the message both ways inside the full-screen layout.
		tvlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		layout.addView(textView, tvlp);

		setContentView(layout);

		// Return an empty OK result once the given duration has passed
		new CountDownTimer(adDuration, adDuration) {

			// With interval equal to duration, ticks carry no useful progress, so onTick is left
			// empty.
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				Intent intent = new Intent();
				intent.putExtra("result", "");
				// illicit.this is required here because plain this would refer to the anonymous
				// CountDownTimer.
				illicit.this.setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
