/*
 * Leanback ListRowPresenter that, on every row bind, stores the bound row's HorizontalGridView in
 * a public field and applies a window alignment offset by the home start padding. One presenter
 * binds many rows, so the field holds only the grid of the row bound most recently and is null
 * before the first bind.
 */
package com.veltavo.plus.ui.components.views.tabbed;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ListRowView;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.utils.ViewExtensionsKtKt;

public final class TabbedRowPresenter extends ListRowPresenter {
    /**
     * Overwritten on each bind, so it always refers to the most recently bound row, never to a
     * particular one.
     */
    public HorizontalGridView gridView;

    public TabbedRowPresenter(int focusZoomFactor) {
        super(focusZoomFactor);
    }

    public final HorizontalGridView getGridView() {
        return this.gridView;
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object item) {
        ListRowView rowView;
        super.onBindRowViewHolder(viewHolder, item);
        // A null holder, or a view that is not an ListRowView, leaves gridView null.
        View it = viewHolder == null ? null : viewHolder.view;
        if (it instanceof ListRowView) {
            rowView = (ListRowView) it;
        } else {
            rowView = null;
        }
        this.gridView = rowView == null ? null : rowView.getGridView();
        // Copied into a local so the null check and the alignment call both use the same
        // reference.
        HorizontalGridView horizontalGridView = this.gridView;
        if (horizontalGridView != null) {
            // The start padding is read in pixels from the row_padding_start_home dimension,
            // resolved through the grid's own resources.
            ViewExtensionsKtKt.setRowWindowAlignment(horizontalGridView, 3, horizontalGridView.getResources().getDimensionPixelSize(R.dimen.row_padding_start_home));
        }
    }
}
