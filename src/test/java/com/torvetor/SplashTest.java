/*
 * Checks that the launch intent names the splash and that the splash shows the app title. In real
 * time, the splash must start the home screen no sooner than two seconds later and then finish
 * itself.
 */
package com.torvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launchShowsSplashThenOpensHomeScreenAndFinishes() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torvetor");
		assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
		long start = System.nanoTime();
		Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("Urdu Letters", ((TextView) content.getChildAt(0)).getText());
		Intent home;
		// Polls in 50 ms steps for about ten seconds; if nothing starts, home stays null and the
		// class-name check after the timing check throws.
		for (int waited = 0; (home = shadowOf(splash).getNextStartedActivity()) == null
				&& waited < 10000; waited += 50) {
			Thread.sleep(50);
		}
		// 2000000000 ns is two seconds, measured from before setup.
		assertTrue(System.nanoTime() - start >= 2000000000L);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
