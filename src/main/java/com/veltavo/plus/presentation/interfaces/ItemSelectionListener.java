/*
 * Callback for a selection change that carries the item id, its position, and whether a refresh
 * caused it.
 */
package com.veltavo.plus.presentation.interfaces;

public interface ItemSelectionListener {
    void onItemSelected(String id, int position, boolean selected, boolean fromRefresh);
}
