/*
 * A RecyclerView scroll listener whose callbacks keep their default behaviour.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import androidx.recyclerview.widget.RecyclerView

class ContentGridViewHolder : RecyclerView.OnScrollListener() {
    companion object
}
