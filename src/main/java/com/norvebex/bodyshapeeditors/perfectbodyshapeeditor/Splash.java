package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: hands the ad placement ids to the other screens, then opens MainActivity
 * after a short delay.
 */
public class Splash extends Activity
{
	public static String facebook_interstitial_id;
	static final int DELAY_MILLIS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		facebook_interstitial_id = getString(R.string.facebook_interstitial_id);
		MainActivity.facebook_interstitial_id = facebook_interstitial_id;
		MainActivity.facebook_banner_id = getString(R.string.facebook_banner_id);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Splash.this, MainActivity.class));
				finish();
			}
		}, DELAY_MILLIS);
	}
}
