/*
 * Home screen: decodes fifteen letter bitmaps, pairs each with a label in gridArray and shows them
 * through GridAdapter_Activity in a GridView. The column count is worked out once the grid has a
 * width. Tapping an item starts SongPlay_Activity with its index, so this list order must match
 * the parallel arrays there. A banner ad loads at start, and a self-reposting runnable that
 * onDestroy cancels checks for an interstitial every ten minutes. The back key is intercepted to
 * ask before quitting or to open the store page.
 */
package com.torvetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends Activity {
	ImageView imgabout,imgshare;
	GridView gridlsv;
	/**
	 * Each entry's index is the position sent to SongPlay_Activity, which uses it to index
	 * song_heading, song_lyrics and song_playlist.
	 */
	ArrayList<GridItem_Activity> gridArray = new ArrayList<GridItem_Activity>();
	GridAdapter_Activity adapter;
	Timer t=new Timer();
	 private Handler h = new Handler();
	
	  private AdView mAdView;
	  private InterstitialAd mInterstitial;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Has to run before setContentView, which is why it precedes the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen_activity);
		mAdView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
	        mAdView.loadAd(adRequest);
	        // The interstitial is loaded once here; myRunnable shows it only after loading has
	        // finished, so nothing waits on it.
	        mInterstitial = new InterstitialAd(MainActivity.this);
			mInterstitial.setAdUnitId(getResources().getString(
					R.string.admob_publisher_interstitial_id));
			AdRequest adRequestInterstitial = new AdRequest.Builder().build();
			mInterstitial.loadAd(adRequestInterstitial);
			// The first interstitial check fires after 600000 ms (ten minutes); myRunnable then
			// reposts itself at that interval until onDestroy removes it.
			h.postDelayed(myRunnable, 600000);
  
		Bitmap Icon1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a1urduletteralf);
		Bitmap Icon2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a2letterbaa);
		Bitmap Icon3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a3letterpaa);
		Bitmap Icon4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a4lettertey);
		Bitmap Icon5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a5lettertae);
		Bitmap Icon6 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a6lettersaa);
		Bitmap Icon7 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a7letterjeem);
		Bitmap Icon8 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a8letterchaa);
		Bitmap Icon9 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a9letterhaa);
		Bitmap Icon10 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a10letterkhay);
		Bitmap Icon11 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a11letterdal);
		Bitmap Icon12 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a12letterdaal);
		Bitmap Icon13 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a13letterzaal);
		Bitmap Icon14 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a14urduletter);
		Bitmap Icon15 = BitmapFactory.decodeResource(getResources(),
				R.drawable.a15letter);

		
		
		// Fifteen entries, in the same order as the raw clips in SongPlay_Activity.song_playlist;
		// inserting or reordering one here changes which clip a tap plays.
		gridArray.add(new GridItem_Activity(Icon1, "Urdu Letter Alf"));
		gridArray.add(new GridItem_Activity(Icon2, "Letter Baa "));
		gridArray.add(new GridItem_Activity(Icon3, "Letter Paa"));
		gridArray.add(new GridItem_Activity(Icon4, "Letter Tey"));
		gridArray.add(new GridItem_Activity(Icon5, "Letter Tae "));
		gridArray.add(new GridItem_Activity(Icon6, "Letter Saa"));
		gridArray.add(new GridItem_Activity(Icon7, "Letter Jeem  "));
		gridArray.add(new GridItem_Activity(Icon8, "Letter Chaa "));
		gridArray.add(new GridItem_Activity(Icon9, "Letter Haa  "));
		gridArray.add(new GridItem_Activity(Icon10, "Letter Khay  "));
		gridArray.add(new GridItem_Activity(Icon11, "Letter Dal "));
		gridArray.add(new GridItem_Activity(Icon12, "Letter Daal "));
		gridArray.add(new GridItem_Activity(Icon13, "Letter Zaal "));
		gridArray.add(new GridItem_Activity(Icon14, "Urdu Letter "));
		gridArray.add(new GridItem_Activity(Icon15, " Letter "));

	
		
		gridlsv = findViewById(R.id.gridview);
		imgabout = findViewById(R.id.about_us);
		imgshare=findViewById(R.id.shareimg);
		adapter = new GridAdapter_Activity(this, R.layout.gridphoto_item,
				gridArray);
		gridlsv.setAdapter(adapter);		
		// Read before the layout listener below can run, since it divides the grid width by their
		// sum.
		mPhotoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		mPhotoSpacing = getResources().getDimensionPixelSize(
				R.dimen.photo_spacing);
		gridlsv.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener runs on every global layout but computes only while the
						// adapter reports zero columns; if the grid still has width 0, numColumns
						// is 0 and a later layout pass tries again.
						if (adapter.getNumColumns() == 0) {
							// Integer division happens before Math.floor, so floor changes
							// nothing. Example: width 1080, photo size 200 and spacing 16 give
							// 1080 / 216 = 5 columns.
							final int numColumns = (int) Math.floor(gridlsv
									.getWidth()
									/ (mPhotoSize + mPhotoSpacing));
							if (numColumns > 0) {
								// Continuing the example, 1080 / 5 - 16 = 200 px, and the same
								// value is handed to the adapter as the item height.
								final int columnWidth = (gridlsv.getWidth() / numColumns)
										- mPhotoSpacing;
								adapter.setNumColumns(numColumns);
								adapter.setItemHeight(columnWidth);
							}
						}
					}
				});

		gridlsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intentplay = new Intent(getApplicationContext(),
						SongPlay_Activity.class);
				// The tapped index is the only data passed; SongPlay_Activity reads it back with
				// getInt("position").
				intentplay.putExtra("position", position);
				Log.e("position", "" + position);			
				startActivity(intentplay);
			}

		});
		imgabout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentabout = new Intent(getApplicationContext(),
						About_Activity.class);
				startActivity(intentabout);
			}
		});
		
		imgshare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The store link is built from getPackageName(), so it follows the installed
				// package without a fixed id.
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"I Would Like to Share With You."
						+ "You Can Download This Application from PlayStore \n "
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

			}
		});
		
	}//end Oncreate Method

	 /**
	  * Shows the interstitial only if it has finished loading, then reposts itself through h
	  * either way, so a missed check is retried on the next ten-minute cycle.
	  */
	 private Runnable myRunnable = new Runnable() {

			public void run() {


				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}

				h.postDelayed(myRunnable, 600000);// delayed:10 minute = 600000ms
 
			}

		};

	public void onDestroy() {
		super.onDestroy();
		// The 10-minute check ends with the screen.
		h.removeCallbacks(myRunnable);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back is consumed (ret = true) and the dialog shown instead, so the screen closes only
		// through the Yes button; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle(getString(R.string.app_name));
			alert.setIcon(R.drawable.app_icon);
			alert.setMessage("Are You Sure You Want To Quit?");

			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							t.cancel();
							finish();
						}
						
					});

			alert.setNegativeButton("Rate App",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String appName = getPackageName();

							// The market: URI needs an app that handles it; when none does,
							// startActivity throws ActivityNotFoundException and the same details
							// page is opened through an http URL instead.
							try {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id="
												+ appName)));
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ appName)));
							}
						}
					});
			alert.show();
			ret = true;
		}

		else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}

	private int mPhotoSize, mPhotoSpacing;
}
