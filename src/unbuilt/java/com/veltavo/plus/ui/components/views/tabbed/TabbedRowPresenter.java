package com.veltavo.plus.ui.components.views.tabbed;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.j1;
import androidx.leanback.widget.m0;
import androidx.leanback.widget.n0;

import com.veltavo.plus.ui.components.utils.ViewExtensionsKt;

/**
 * Row presenter that keeps the latest bound row's grid view and applies window alignment to it.
 */
public final class TabbedRowPresenter extends m0 {
    public HorizontalGridView gridView;

    public TabbedRowPresenter(int i) {
        super(i);
    }

    public final HorizontalGridView getGridView() {
        return this.gridView;
    }

    @Override
    public void v(j1.b viewHolder, Object item) {
        n0 rowView;
        super.v(viewHolder, item);
        // A null holder, or a view that is not an n0, leaves gridView null.
        View it = viewHolder == null ? null : viewHolder.c;
        if (it instanceof n0) {
            rowView = (n0) it;
        } else {
            rowView = null;
        }
        this.gridView = rowView == null ? null : rowView.getGridView();
        HorizontalGridView horizontalGridView = this.gridView;
        // Alignment is applied only when a grid view was found.
        if (horizontalGridView != null) {
            ViewExtensionsKt.setRowWindowAlignment$default(horizontalGridView, 3, 0, 2, null);
        }
    }
}
