/*
 * Adapts a list of tiles to grid cells: getView reuses or inflates the row layout, then fills its
 * image and text from the tile at that position. Once setItemHeight has stored a positive height,
 * every cell is forced to that height. The column count is only stored and read back here; storing
 * it changes no layout by itself.
 */
package com.torvetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each tile's bitmap and title in the home grid. MainActivity sets the columns and the cell
 * height once the grid has a width; until then getNumColumns() reports 0.
 */
public class GridAdapter_Activity extends ArrayAdapter<GridItem_Activity> {
	int layoutResourceId;
	private int mNumColumns = 0;
	private int mItemHeight = 0;

	public GridAdapter_Activity(Context context, int layoutResourceId,
			ArrayList<GridItem_Activity> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId,
					parent, false);
		}
		GridItem_Activity item = getItem(position);
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.image);
		((TextView) row.findViewById(R.id.item_text)).setText(item.title);
		// Zero means no height has been set, so the cell keeps its layout's own height; a positive
		// height replaces the layout params on every bind, recycled rows included.
		if (mItemHeight > 0) {
			row.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
		}
		return row;
	}

	public int getNumColumns() {
		return mNumColumns;
	}

	public void setNumColumns(int numColumns) {
		mNumColumns = numColumns;
	}

	public void setItemHeight(int height) {
		mItemHeight = height;
		// Rebinds the visible cells so they take the new height; setNumColumns does not do this.
		notifyDataSetChanged();
	}
}
