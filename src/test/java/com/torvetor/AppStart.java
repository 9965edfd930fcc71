/*
 * Follows the launch path without naming any class. The launch intent gives the splash class, and
 * the intent the splash starts gives the home class. Each is built and set up from its own intent,
 * and then the home grid is read.
 */
package com.torvetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric as a phone's launcher does and prints the home
 * screen's tiles. The README's start command runs it; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torvetor");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		Intent home;
		// Polls in real time until the splash starts the next screen; there is no time limit, so a
		// splash that never starts one hangs the run.
		while ((home = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		Activity main = Robolectric.buildActivity(
				Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class),
				home).setup().get();
		// Runs the posted main-looper work before the grid is read, as MainActivityTest.startHome
		// does, so the column count printed is the one that work sets.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = main.findViewById(R.id.gridview);
		System.out.println("Home screen: " + grid.getCount() + " tiles, "
				+ grid.getNumColumns() + " columns");
		for (int i = 0; i < grid.getCount(); i++) {
			// Binds a fresh cell for each position with a null convertView, so titles are read
			// even for cells that are not on screen.
			TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_text);
			System.out.println((i + 1) + ". " + title.getText());
		}
	}
}
