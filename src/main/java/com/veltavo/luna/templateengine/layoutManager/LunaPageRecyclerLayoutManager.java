/*
 * Staggered grid layout manager whose vertical scrolling can be switched: setScrollEnabled stores
 * a flag, and canScrollVertically returns that flag.
 */
package com.veltavo.luna.templateengine.layoutManager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LunaPageRecyclerLayoutManager extends StaggeredGridLayoutManager {

	public LunaPageRecyclerLayoutManager(int spanCount, int orientation) {
		super(spanCount, orientation);
	}

	public final void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	/**
	 * Starts false, so vertical scrolling stays off until setScrollEnabled(true) is called.
	 */
	public boolean scrollEnabled;

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled;
	}
}
