/*
 * Sizes a ListView to show all its rows at once by measuring every row the adapter builds and
 * adding the divider heights.
 */
package com.jaltatia.libtputility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class TPUtility {
	private TPUtility() {
	}

	/**
	 * Sets the ListView's height to the sum of its items' heights and dividers.
	 *
	 * @param listView target ListView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// UNSPECIFIED lets each row report its natural height with no limit from the parent.
			listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so three 40-pixel rows with 2-pixel dividers give 120 +
		// 4 = 124.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

}
