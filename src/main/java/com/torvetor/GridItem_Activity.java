/*
 * Plain holder whose package-private fields the adapter and the tests read directly.
 */
package com.torvetor;

import android.graphics.Bitmap;

/**
 * One tile of the home grid: its bitmap and its title.
 */
public class GridItem_Activity {
	Bitmap image;
	String title;

	public GridItem_Activity(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}
}
