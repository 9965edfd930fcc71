/*
 * Drives the letter player under Robolectric. startPlayer registers a fake clip length with
 * ShadowMediaPlayer, taps the tile on a freshly built home screen, and sets up SongPlay_Activity
 * from the intent that the tap starts. Time moves only through idle, which advances the paused
 * main looper, so the timer text, seek bar progress and delayed work are checked at exact
 * milliseconds. AdsTest reuses startPlayer and idle.
 */
package com.torvetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SongPlayTest {

	/** Taps tile N on the home screen and starts the player from that intent, clip ms long. */
	static ActivityController<SongPlay_Activity> startPlayer(int position, int ms) {
		// The URI must match the one the player loads for song_playlist[position], or the shadow
		// has no duration for it; MediaInfo(ms, 0) gives a clip ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.torvetor/"
				+ SongPlay_Activity.song_playlist[position]), new ShadowMediaPlayer.MediaInfo(ms, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = main.findViewById(R.id.gridview);
		grid.performItemClick(null, position, position);
		Intent play = shadowOf(main).getNextStartedActivity();
		ActivityController<SongPlay_Activity> player = Robolectric.buildActivity(
				SongPlay_Activity.class, play).setup();
		// idle(0) runs the work already due without moving the clock.
		idle(0);
		return player;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String text(SongPlay_Activity player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private static int icon(SongPlay_Activity player) {
		ImageView button = player.findViewById(R.id.imgbtnplypause);
		// Reads the resource the button's drawable came from, which tells the play icon from the
		// pause icon.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	private static void touch(SeekBar seekBar, float fraction) {
		// x is that fraction of the bar's width and y 5 falls inside the bar; a down then an up at
		// one point makes a tap that seeks.
		float x = seekBar.getWidth() * fraction;
		long now = SystemClock.uptimeMillis();
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
	}

	@Test
	public void playsPausesSeeksAndEndsTheTappedLetter() {
		SongPlay_Activity player = startPlayer(7, 100000).get();
		assertEquals("Letter Chaa  ", text(player, R.id.text_heading));
		assertEquals("Letter Chaa", text(player, R.id.text_songyrics).trim());
		ImageView button = player.findViewById(R.id.imgbtnplypause);
		SeekBar seekBar = player.findViewById(R.id.seekBar1);
		TextView elapsed = player.findViewById(R.id.xstarttimer);

		button.performClick();
		// 100000 ms shows as 01.40, minutes and seconds joined by a dot.
		assertEquals("01.40", text(player, R.id.xendtimer));
		assertEquals(R.drawable.pause_btn, icon(player));
		idle(10000);
		assertEquals("00.10", elapsed.getText().toString());
		// Progress is a percent of the clip: 10 s of 100 s gives 10.
		assertEquals(10, seekBar.getProgress());

		button.performClick();
		assertEquals(R.drawable.play_btn, icon(player));
		// While paused, the elapsed text carries an animation and its value stays put through the
		// next 5 s.
		assertNotNull(elapsed.getAnimation());
		idle(5000);
		assertEquals("00.10", elapsed.getText().toString());
		touch(seekBar, 0.75f);
		// The bar moves past half, yet one second after resuming the player shows 00.11 and 11, so
		// this tap while paused did not move the playback position.
		assertTrue(seekBar.getProgress() > 50);

		button.performClick();
		assertNull(elapsed.getAnimation());
		idle(1000);
		assertEquals("00.11", elapsed.getText().toString());
		assertEquals(11, seekBar.getProgress());

		touch(seekBar, 0.5f);
		int percent = seekBar.getProgress();
		// A tap while playing does seek; with a 100 s clip one percent is one second, so the
		// elapsed seconds must equal the bar's percent.
		assertTrue(percent >= 40 && percent <= 60);
		idle(1000);
		assertEquals(percent, seekBar.getProgress());
		assertEquals(String.format("00.%02d", percent), elapsed.getText().toString());

		// Running past the clip's end brings back the play icon.
		idle(100000);
		assertEquals(R.drawable.play_btn, icon(player));
	}

	@Test
	public void quickPauseAndResumeThenLeaving() {
		ActivityController<SongPlay_Activity> player = startPlayer(2, 100000);
		ImageView button = player.get().findViewById(R.id.imgbtnplypause);
		button.performClick();
		idle(500);
		button.performClick();
		button.performClick();
		// Leaves right after a quick pause and resume; the 2000 ms idle then runs any work the
		// player had posted, which must not fail on a destroyed activity.
		player.pause().stop().destroy();
		idle(2000);
	}

	@Test
	public void homeAndAboutIcons() {
		SongPlay_Activity player = startPlayer(0, 1000).get();
		player.findViewById(R.id.about_uspla).performClick();
		assertEquals(About_Activity.class.getName(),
				shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		player.findViewById(R.id.ximgvwHome).performClick();
		// Home finishes the player instead of starting a home screen.
		assertTrue(player.isFinishing());
	}
}
