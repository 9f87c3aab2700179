package com.veltavo.luna.templateengine.focus;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.luna.templateengine.ComponentRenderer;

import java.util.List;

/**
 * Focus logic for adapters.
 */
public interface FocusController {

	/**
	 * Set items from the adpter.
	 *
	 * @param items
	 */
	void setItems(List<? extends ComponentRenderer> items);

	/**
	 * Sets the underlying recycler view.
	 *
	 * @param recyclerView - the actual recycler view
	 * @param lifecycle    - lifecycle of the bound surface.
	 */
	void attachRecycler(RecyclerView recyclerView, LifecycleOwner lifecycle);

	/**
	 * Sets the focused id.
	 *
	 * @param id
	 */
	void setFocusedId(String id);

	/**
	 * Focus status
	 *
	 * @return whether focused
	 */
	boolean isFocused();

}
