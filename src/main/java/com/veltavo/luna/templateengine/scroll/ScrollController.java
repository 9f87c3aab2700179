/*
 * Controls scrolling of a RecyclerView passed to attachRecycler and detachRecycler, reports scroll
 * events and content state as LiveData, and exposes the offset, scrollability, an enable switch
 * and scrolling to a position.
 */
package com.veltavo.luna.templateengine.scroll;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.luna.core.models.presentation.ContentState;
import com.veltavo.luna.core.models.presentation.ScrolledData;

public interface ScrollController {

	public LiveData<ScrolledData> observeScrollEvents();

	public LiveData<ContentState> observeScrollState();

	public int getScrollOffset();

	public void attachRecycler(RecyclerView recyclerView);

	public void detachRecycler(RecyclerView recyclerView);

	public boolean isScrollable();

	public void setEnabled(boolean enable);

	public void scrollToPosition(int position);

}
