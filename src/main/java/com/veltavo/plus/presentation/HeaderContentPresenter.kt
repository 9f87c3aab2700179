/*
 * Renders Leanback row headers from the header_content_rail layout and writes the row header's
 * name into listRowTitle. onSelectLevelChanged is overridden without calling super, so
 * RowHeaderPresenter's own select-level handling never runs.
 */
package com.veltavo.plus.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import com.veltavo.discoveryplus.androidtv.R

class HeaderContentPresenter : RowHeaderPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): RowHeaderPresenter.ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.header_content_rail, parent, false)
        return RowHeaderPresenter.ViewHolder(rootView)
    }

    /**
     * Sets the header title and hides it when the title is missing or blank.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // A non-Row item, or a Row with no header item, yields null, which clears the text and
        // hides the title.
        val headerItem = (item as? Row)?.headerItem
        // If the inflated layout has no listRowTitle view, binding has no effect.
        viewHolder.view?.findViewById<TextView>(R.id.listRowTitle)?.let { header ->
            header.text = headerItem?.name
            header.visibility =
                if (headerItem == null || headerItem.name == null || headerItem.name.isBlank()) {
                    View.GONE
                } else View.VISIBLE
        }
    }

    override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder) = Unit
}
