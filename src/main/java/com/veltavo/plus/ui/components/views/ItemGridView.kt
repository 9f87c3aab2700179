/*
 * Fills a Leanback vertical grid inside a FrameLayout host with the given items, each drawn by the
 * supplied presenter, using horizontal spacing from a dimension resource. When the presenter is a
 * ProfileImagePresenter, the grid also gets larger vertical spacing and zero padding. All items
 * are loaded into the adapter once at construction, and selectPosition moves the grid's selection
 * afterwards.
 */
package com.veltavo.plus.ui.components.views

import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import com.veltavo.discoveryplus.androidtv.R

class ItemGridView(
    itemView: View,
    presenter: Presenter,
    items: Collection<Any>,
    columns: Int = 1,
) {
    private val gridPresenter: VerticalGridPresenter = VerticalGridPresenter(columns).also { presenter ->
        presenter.numberOfColumns = 5
        presenter.shadowEnabled = false
    }

    private lateinit var gridViewHolder: VerticalGridPresenter.ViewHolder

    private val rowsAdapter: ArrayObjectAdapter = ArrayObjectAdapter(presenter)

    companion object;

    init {
        gridViewHolder = gridPresenter.onCreateViewHolder(itemView as? FrameLayout)
        val spacing: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.grid_4)
        gridViewHolder.gridView.horizontalSpacing = spacing
        (itemView as? FrameLayout)?.addView(gridViewHolder.view)
        // Extra vertical spacing and no padding for the profile image grid
        if (presenter is ProfileImagePresenter) {
            val verticalSpacing: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.grid_20)
            gridViewHolder.gridView.verticalSpacing = verticalSpacing
            gridViewHolder.gridView.setPadding(0, 0, 0, 0)
        }

        rowsAdapter.clear()
        rowsAdapter.addAll(0, items)
        // Binding the filled adapter to the holder is what shows the items.
        gridPresenter.onBindViewHolder(gridViewHolder, rowsAdapter)
    }

    fun selectPosition(position: Int) {
        // This moves the grid's selection to the given adapter index.
        gridViewHolder.gridView.selectedPosition = position
    }
}
