/*
 * Creates the page layout manager from a span count and an orientation.
 */
package com.veltavo.luna.templateengine.layoutManager;

public interface LayoutManagerFactory {

	public LunaPageRecyclerLayoutManager createLayoutManager(int spanCount, int orientation);

}
