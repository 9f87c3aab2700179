/*
 * Builds the ViewArguments a template needs so that it can be created in a test without a page.
 * Every listener is inert except item selection, which goes to onItem. texts walks a view tree
 * depth-first and collects TextViews in child order.
 */
package com.veltavo.start

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener

/** The view arguments a page hands its templates, as the page's holder builds them; [onItem] hears item picks. */
fun templateArguments(
    activity: ComponentActivity,
    parent: ViewGroup = FrameLayout(activity),
    onItem: (Any) -> Unit = {}
) = ComponentTemplate.ViewArguments(
    parent, activity, activity,
    object : ComponentRenderer.ItemSelectedListener {
        // Only the item is passed on; the component, position and autoScroll flag are dropped.
        override fun onItemSelected(component: ComponentRenderer, item: Any, position: Int?, autoScroll: Boolean) = onItem(item)
    },
    object : ComponentRenderer.ComponentMarker {},
    object : ComponentRenderer.ItemCountProvider { override var itemCount = 0 },
    MutableLiveData(), MutableLiveData(),
    object : PaginationListener {
        // Page requests are ignored, so a template shows only the items it is given.
        override fun handlePageRequest(component: ComponentTemplate?, requestType: PaginationListener.RequestType) = Unit
    },
    null, object : AdapterMarker {},
    object : ComponentRenderer.ItemClickListener { override fun onItemClick(component: ComponentRenderer) = Unit },
    null, activity
)

/** Every text view under [view]. */
fun texts(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
