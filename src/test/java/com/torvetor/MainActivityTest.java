/*
 * Drives the home screen under Robolectric. startHome builds and sets up MainActivity, then idles
 * the main looper so the grid's cells and the adapter's column and height settings exist. The
 * tests read those cells and settings and the intents the activity starts. The back key opens a
 * dialog, checked by pressBack, whose buttons either finish the activity or open a rating link.
 * handleLinks fakes link handling by registering an activity for a scheme in the shadow package
 * manager.
 */
package com.torvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity startHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without this idle the grid's children and the adapter's column count read by the tests
		// may not be set yet.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void gridShowsFifteenSquareTilesAndOpensTheTappedLetter() {
		MainActivity main = startHome();
		GridView grid = main.findViewById(R.id.gridview);
		assertEquals(15, grid.getCount());
		// Titles must match exactly, including the trailing space in the second.
		String[] titles = { "Urdu Letter Alf", "Letter Baa ", "Letter Paa" };
		for (int i = 0; i < 3; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(titles[i], ((TextView) cell.findViewById(R.id.item_text)).getText());
			// assertSame requires the very Bitmap object held in gridArray, not an equal copy.
			assertSame(main.gridArray.get(i).image, ((BitmapDrawable) ((ImageView) cell
					.findViewById(R.id.item_image)).getDrawable()).getBitmap());
		}
		assertEquals(" Letter ", main.gridArray.get(14).title);
		// 320 px wide, 100 px tiles with 4 px spacing: 3 columns of 320 / 3 - 4 = 102 px.
		assertEquals(3, main.adapter.getNumColumns());
		assertEquals(grid.getNumColumns(), main.adapter.getNumColumns());
		assertEquals(102, grid.getChildAt(0).getHeight());
		// Cell width comes from the column; the adapter sets MATCH_PARENT width and forces only
		// the height.
		assertEquals(grid.getColumnWidth(), grid.getChildAt(0).getWidth());
		for (int position : new int[] { 0, 7, 14 }) {
			// Position and id are both the index; the started intent's position extra must echo it
			// for the first, a middle and the last tile.
			grid.performItemClick(null, position, position);
			Intent play = shadowOf(main).getNextStartedActivity();
			assertEquals(SongPlay_Activity.class.getName(), play.getComponent().getClassName());
			assertEquals(position, play.getIntExtra("position", -1));
		}
	}

	@Test
	public void layoutPassWithoutWidthSetsNoColumns() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.create();
		// create() alone never lays the grid out, so its width is 0; a layout callback fired now
		// must leave the column count at its unset 0.
		controller.get().gridlsv.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(0, controller.get().adapter.getNumColumns());
	}

	@Test
	public void aboutAndShareIcons() {
		MainActivity main = startHome();
		main.findViewById(R.id.about_us).performClick();
		assertEquals(About_Activity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.shareimg).performClick();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the ending is checked, so any lead-in text before the store link passes.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.torvetor"));
		About_Activity about = Robolectric.buildActivity(About_Activity.class).setup().get();
		ViewGroup content = about.findViewById(android.R.id.content);
		assertEquals("Urdu Letters", ((TextView) content.getChildAt(0)).getText());
	}

	private AlertDialog pressBack(MainActivity main) {
		// onKeyDown must consume back and leave the activity running, showing a dialog instead.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(main.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Urdu Letters", shadowOf(dialog).getTitle());
		assertEquals(R.drawable.app_icon, shadowOf(dialog).getIconId());
		return dialog;
	}

	@Test
	public void backAsksThenYesCloses() {
		MainActivity main = startHome();
		// The positive button closes the app; the idle lets the click's work run before
		// isFinishing is read.
		pressBack(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	private static void handleLinks(MainActivity main, String scheme) {
		// The scheme serves as both package and class name only to make a distinct fake component
		// for each scheme.
		ComponentName app = new ComponentName(scheme, scheme);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme(scheme);
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, links);
	}

	@Test
	public void rateAppOpensMarketLinkOrElseTheWebLink() {
		// With checkActivities on, starting an intent that no registered activity resolves throws
		// ActivityNotFoundException, so which link opens depends on the filters handleLinks adds.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity main = startHome();
		handleLinks(main, "http");
		// With only http links handled, the negative button falls back to the web link.
		pressBack(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.torvetor"),
				shadowOf(main).getNextStartedActivity().getData());

		// Once market links also resolve, the market link wins, and neither path finishes the
		// activity.
		handleLinks(main, "market");
		pressBack(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://details?id=com.torvetor"),
				shadowOf(main).getNextStartedActivity().getData());
		assertFalse(main.isFinishing());
	}
}
