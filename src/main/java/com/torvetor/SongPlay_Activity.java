/*
 * Playback screen for one letter clip: the "position" extra picks a heading, a text and a raw
 * audio resource from three parallel static arrays, and MediaPlayer.create loads that clip.
 * Playback starts only when the play button is tapped. Each tap toggles start and pause, refreshes
 * the end time and, while playing, starts a once-a-second chain that moves the seek bar and the
 * elapsed time. Touching the seek bar seeks while playing. Completion and onPause schedule
 * interstitial checks on handler h, and onDestroy releases the player and cancels pending
 * callbacks.
 */
package com.torvetor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SongPlay_Activity extends Activity {

	int position;
	ImageView imgdownload, imgplay,
			imgabout,imghome;
	TextView txttitle, txtsong, txtendtime, txtstarttime;
	SeekBar seekbar;
	/**
	 * Indexed by the position from MainActivity, so its length and order must match song_lyrics,
	 * song_playlist and the home grid, fifteen entries each.
	 */
	public static String[] song_heading = {
			"Urdu Letter Alf ",
			"Letter Baa ",
			"Letter Paa ",
			"Letter Tey ",
			"Letter Tae ",
			"Letter Saa ",
			"Letter Jeem  ",
			"Letter Chaa  ",
			"Letter Haa ",
			"Letter Khay ",
			"Letter Dal ",
			"Letter Daal ",
			"Letter Zaal ",
			"Urdu Letter ",
			" Letter  " };

	public static String[] song_lyrics = { "Urdu Letter Alf ", "Letter Baa ",
			"Letter Paa ",
			"Letter Tey ",
			"Letter Tae ",
			"Letter Saa ",
			"Letter Jeem  ",
			"Letter Chaa  ",
			"Letter Haa ",
			"Letter Khay ",
			"Letter Dal ",
			"Letter Daal ",
			"Letter Zaal ",
			"Urdu Letter ",
			" Letter  " };
	public static int[] song_playlist = { R.raw.a1urduletteralf,R.raw.a2letterbaa,
		   R.raw.a3letterpaa,R.raw.a4lettertey,
		   R.raw.a5lettertae,R.raw.a6lettersaa,
			R.raw.a7letterjeem,R.raw.a8letterchaa,
			R.raw.a9letterhaa,R.raw.a10letterkhay,
			R.raw.a11letterdal,R.raw.a12letterdaal,
			R.raw.a13letterzaal,R.raw.a14urduletter,
			R.raw.a15letter };

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.songplay_activity);

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitial = new InterstitialAd(SongPlay_Activity.this);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.admob_publisher_interstitial_id));
		AdRequest adRequestInterstitial = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequestInterstitial);

		txttitle = findViewById(R.id.text_heading);
		txtsong = findViewById(R.id.text_songyrics);
		txtstarttime = findViewById(R.id.xstarttimer);
		txtendtime = findViewById(R.id.xendtimer);
		seekbar = findViewById(R.id.seekBar1);
		imgplay = findViewById(R.id.imgbtnplypause);
		imgabout = findViewById(R.id.about_uspla);		
		imghome=findViewById(R.id.ximgvwHome);
		Intent i = getIntent();
		// The launching intent must carry a "position" extra from 0 to 14; any other value falls
		// outside the arrays below.
		position = i.getExtras().getInt("position");
		txttitle.setText(song_heading[position]);
		// fromHtml(...).toString() turns any markup in the text into plain characters before
		// display.
		String formattedString = Html.fromHtml(song_lyrics[position]).toString();
		txtsong.setText(formattedString);
		// create returns a player that is already prepared, so the play listener can call start()
		// with no prepare step.
		mediaPlayer = MediaPlayer.create(this, song_playlist[position]);
		// play() only installs the button listener; nothing sounds until the first tap.
		play();
		imgabout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentabo=new Intent(getApplicationContext(),About_Activity.class);
				startActivity(intentabo);
			}
		});
		
		imghome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		seekbar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mediaPlayer.isPlaying()) {
					SeekBar sb = (SeekBar) v;
					// mediaFileLengthInMilliseconds is set in the play listener, and the player
					// can only be playing after that tap. Example: a length of 95000 ms gives 950
					// ms per percent, so progress 40 seeks to 38000 ms.
					int playPositionInMilliseconds = (mediaFileLengthInMilliseconds / 100)
							* sb.getProgress();
					mediaPlayer.seekTo(playPositionInMilliseconds);
				}
				// Returning false lets the SeekBar still handle the touch and move its thumb.
				return false;
			}// end on Touch

		});

		mediaPlayer
				.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

					@Override
					public void onBufferingUpdate(MediaPlayer mediaPlayer,
							int percent) {
						seekbar.setSecondaryProgress(percent);
					}
				}); // end BufferingUpdateListener

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mediaPlayer) {


				imgplay.setImageResource(R.drawable.play_btn);

				// After the clip ends, an interstitial check runs 2 s later and then repeats every
				// ten minutes through myRunnable's own repost.
				h.postDelayed(myRunnable, 2000);

			}

		}); 

	}

	public void play() {
		imgplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The length is re-read on every tap. Example: 95000 ms gives sec = 95 % 60 = 35
				// and min = 1, shown as "01.35".
				mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); 
				int sec=(mediaFileLengthInMilliseconds / 1000) % 60;
				int min=(mediaFileLengthInMilliseconds / (60 * 1000)) % 60;
				String formatted="0"+min+"."+pad(sec);
				txtendtime.setText(formatted);
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();

					imgplay.setImageResource(R.drawable.pause_btn);
					txtstarttime.clearAnimation();

				} else {
					mediaPlayer.pause();
					// blink the elapsed time while paused
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(100);
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					txtstarttime.startAnimation(anim);

					imgplay.setImageResource(R.drawable.play_btn);
				}

				// Called on both branches; after a pause it only syncs the bar once, because the
				// repost happens only while playing.
				primarySeekBarProgressUpdater();
			}
		});

	}

	/**
	 * Method which updates the SeekBar primary progress by current song playing
	 * position
	 */
	private void primarySeekBarProgressUpdater() {
		// Fraction of the clip played, computed in float before truncation: position 47500 of
		// 95000 gives 0.5 * 100 = 50.
		seekbar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
		if (mediaPlayer.isPlaying()) {
			// run() calls this method again, which reposts itself after 1 s only while playing, so
			// the chain stops on pause or completion. A step still pending from before a pause is
			// removed first, so a quick resume keeps one chain.
			handler.removeCallbacks(progressStep);
			progressStep = new Runnable() {

				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					primarySeekBarProgressUpdater();
					// The elapsed time uses the same minute.second format as the end time; 61000
					// ms shows "01.01".
					int left = mediaPlayer.getCurrentPosition();
					int lefttosecond=(left/1000)%60;
					int leftminute=(left/(60*1000))%60;
					String display="0"+leftminute+ "." + pad(lefttosecond);
					txtstarttime.setText(display);
				}
			};
			handler.postDelayed(progressStep, 1000);
		}
	}

	/**
	 * Two-digit seconds: 5 becomes "05", while 10 and above come back unchanged.
	 */
	private String pad(int left) {
		if (left >= 10) {
			return String.valueOf(left);
		} else {
			return "0" + String.valueOf(left);
		}
	}// end Method Pad

	Runnable progressStep;
	private final Handler handler = new Handler();
	 private Handler h = new Handler();
	  private AdView mAdView;
	  private InterstitialAd mInterstitial;
	 /**
	  * Same interstitial check as on the home screen: it shows only when loaded, then reposts
	  * itself on h every ten minutes.
	  */
	 private Runnable myRunnable = new Runnable() {

		public void run() {


			if (mInterstitial.isLoaded()) {
				mInterstitial.show();
			}

			h.postDelayed(myRunnable, 600000);// delayed:10 minute = 600000ms

		}

	};
	private MediaPlayer mediaPlayer;
	private int mediaFileLengthInMilliseconds;

	public void onPause() {
		super.onPause();
		// Each pause schedules a check 360000 ms (six minutes) later on the same handler the
		// completion path uses.
		h.postDelayed(myRunnable, 360000);// delayed: 6 minutes = 360000ms
		
	}

	public void onDestroy() {
		super.onDestroy();
		// stop and then release free the player's resources, and the field is cleared afterwards
		// so the released player is no longer referenced.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		// Pending progress updates and ad checks are cancelled so that none runs after the screen.
		handler.removeCallbacks(progressStep);
		h.removeCallbacks(myRunnable);

	}

}
