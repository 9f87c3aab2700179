package com.veltavo.plus.common.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Base Compose adapter for view in a [RecyclerView]
 * @param T model class for this adapter
 * @param VH [ComposeViewHolder] for this adapter
 * @param diffCallback callback used to compare items
 */
abstract class BaseComposeAdapter<T, VH : ComposeViewHolder<T>>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {
    /**
     * Disposes the old composition before the holder is reused, so one item's content does not
     * outlive its binding.
     */
    override fun onViewRecycled(holder: VH) {
        holder.composeView.disposeComposition()
        super.onViewRecycled(holder)
    }
}
