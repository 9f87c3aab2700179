/*
 * Shows an array of page names as a list of text rows and reports a tapped row's name to a single
 * optional listener. The adapter creates and binds the rows, and the click handler reads the
 * listener at tap time.
 */
package com.veltavo.luna.presentation.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.R

internal class PageListAdapter(val pageList: Array<String>) : RecyclerView.Adapter<PageListAdapter.PageViewHolder>() {

    private var listener: OnPageSelectedListener? = null

    override fun getItemCount() = pageList.size

    /**
     * The click handler captures this bind's position, and a null listener makes the tap do
     * nothing.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(pageList[position])
        holder.itemView.setOnClickListener {
            listener?.onPageSelected(pageList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_debug_page, parent, false)
        return PageViewHolder(view)
    }

    /**
     * Sets the target for event callbacks.
     *
     * @param listener The callback to receive events.
     */
    internal fun setOnPageSelectedListener(listener: OnPageSelectedListener?) {
        this.listener = listener
    }

    internal class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The item_debug_page root view must be a TextView, because otherwise this cast throws.
         */
        fun bind(page: String) {
            (itemView as TextView).text = page
        }
    }

    interface OnPageSelectedListener {
        fun onPageSelected(page: String)
    }
}
