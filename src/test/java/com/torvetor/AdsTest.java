/*
 * Checks when ads appear by counting the messages the ad stubs log under the tag Ads. Time moves
 * only through SongPlayTest.idle on the paused main looper, so each check is hit at an exact
 * millisecond. startPlayer also builds a home screen, so that screen's banner and timer count too.
 */
package com.torvetor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * A prefix match, so "interstitial shown" counts every ad unit id.
	 */
	private static int logged(String what) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			if (item.msg.startsWith(what)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void homeScreenShowsItsInterstitialAtTheTenMinuteCheck() {
		Robolectric.buildActivity(MainActivity.class).create();
		assertEquals(1, logged("banner loaded"));
		// 599999 ms and then 1 ms more pin the check at exactly 600000 ms after creation.
		SongPlayTest.idle(599999);
		assertEquals(0, logged("interstitial shown"));
		SongPlayTest.idle(1);
		assertEquals(1, logged("interstitial shown: interstitial-ad-unit"));
	}

	@Test
	public void playerShowsItsInterstitialTwoSecondsAfterTheClipEnds() {
		SongPlay_Activity player = SongPlayTest.startPlayer(3, 1000).get();
		// Two banners: one from the home screen that startPlayer builds, and one from the player.
		assertEquals(2, logged("banner loaded"));
		player.findViewById(R.id.imgbtnplypause).performClick();
		// The clip is 1000 ms long, so 2999 + 1 puts the show at 3000 ms, two seconds after the
		// clip ends.
		SongPlayTest.idle(2999);
		assertEquals(0, logged("interstitial shown"));
		SongPlayTest.idle(1);
		assertEquals(1, logged("interstitial shown"));
	}

	@Test
	public void leavingThePlayerChecksInSixMinutes() {
		ActivityController<SongPlay_Activity> player = SongPlayTest.startPlayer(3, 1000);
		player.pause();
		SongPlayTest.idle(359999);
		assertEquals(0, logged("interstitial shown"));
		SongPlayTest.idle(1);
		assertEquals(1, logged("interstitial shown"));
	}

	@Test
	public void screensLeftForGoodShowNoInterstitial() {
		Robolectric.buildActivity(MainActivity.class).create().destroy();
		SongPlayTest.idle(600000);
		// 599000 ms keeps this player's own home screen short of its ten-minute check, while the
		// player's six-minute check would fall inside that time if destroying the player did not
		// stop it.
		SongPlayTest.startPlayer(3, 1000).pause().stop().destroy();
		SongPlayTest.idle(599000);
		assertEquals(0, logged("interstitial shown"));
	}
}
