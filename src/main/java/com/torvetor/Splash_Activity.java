/*
 * Shows the splash layout, then a background thread sleeps in 100 ms steps until 2000 ms have
 * passed (twenty steps), starts MainActivity and finishes the splash.
 */
package com.torvetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);

		Thread splashThread = new Thread() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {

				int waited = 0;
				try {
					while (waited < 2000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					Intent i = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(i);
					finish();
					return;
				} catch (Throwable e) {
					Intent i = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(i);
					finish();
					throw e;
				}
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(i);
				finish();

			}

		};
		splashThread.start();
	}

}
