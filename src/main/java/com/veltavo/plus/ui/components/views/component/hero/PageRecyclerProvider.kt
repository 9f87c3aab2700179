/*
 * Looks up the page recycler view from the activity behind a context and returns null when it
 * cannot be reached.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.activity.findRootView

class PageRecyclerProvider(private val context: Context) : () -> RecyclerView? {

    override fun invoke(): RecyclerView? {
        var pageRecycler: RecyclerView?
        val activity = context as? Activity
        if (activity != null) {
            val findRootView = activity.findRootView()
            if (findRootView != null) {
                // findViewById returns null when no view with that id is in the hierarchy, so a
                // non-null root can still yield null.
                pageRecycler = findRootView.findViewById<RecyclerView>(R.id.pageRecycler)
                return pageRecycler
            }
        }
        pageRecycler = null
        return pageRecycler
    }
}
