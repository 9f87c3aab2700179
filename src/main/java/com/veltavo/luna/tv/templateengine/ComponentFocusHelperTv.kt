/*
 * Moves focus onto the list child of the selected tab after the list lays out. attachRecycler
 * stores the list, registers for lifecycle callbacks and observes tab bar visibility. setItems
 * supplies the renderers, and their contentType values act as tab keys. A layout listener is
 * attached on resume or when the tab bar hides, and is removed on pause or when the bar shows.
 * Focus is pushed at most once, guarded by focusApplied.
 */
package com.veltavo.luna.tv.templateengine

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.features.navigation.NavigationTabBarController
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.focus.FocusController

class ComponentFocusHelperTv(
    private val navBarFocusListener: NavigationTabBarController
) : FocusController, LifecycleObserver {

    private var selectedTabKey: String? = null
    private var focusApplied = false
    private var renderers: List<ComponentRenderer>? = null
    private var recyclerView: RecyclerView? = null
    private var layoutListenerAttached = false
    private var enabled: Boolean = true

    /**
     * Tab bar shown removes the layout listener and tab bar hidden attaches it; the flag checks
     * avoid double registration.
     */
    private val focusChangeHandler: (Boolean) -> Unit = { becameVisible ->
        if (becameVisible) {
            if (layoutListenerAttached) removeLayoutListener()
        } else {
            if (!layoutListenerAttached) addLayoutListener()
        }
    }

    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (!focusApplied) {
                focusSelectedTab()
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun addLayoutListener() {
        recyclerView?.run {
            this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // If the list is not shown at resume, nothing is attached until the tab bar hides.
            if (!layoutListenerAttached && isShown) {
                addOnLayoutChangeListener(layoutChangeListener)
                layoutListenerAttached = true
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        recyclerView = null
        // Clears the renderers; the default key then resolves to null, so a stale key is not
        // computed from old items.
        setItems(null)
        navBarFocusListener.tabBarVisible.removeObserver(focusChangeHandler)
        layoutListenerAttached = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun removeLayoutListener() {
        recyclerView?.run {
            if (layoutListenerAttached) {
                removeOnLayoutChangeListener(layoutChangeListener)
                layoutListenerAttached = false
            }
        }
    }

    override fun setItems(items: List<ComponentRenderer>?) {
        renderers = items
        // A key set earlier by setFocusedId or a previous setItems call survives new item lists;
        // only an empty or null key is replaced by the default.
        if (selectedTabKey.isNullOrEmpty()) {
            val defaultKey = findDefaultTabKey()
            setFocusedId(id = defaultKey)
        }
    }

    override fun attachRecycler(recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner) {
        this.recyclerView = recyclerView
        lifecycleOwner.lifecycle.addObserver(this)
        navBarFocusListener.tabBarVisible.observe(lifecycleOwner, focusChangeHandler)
    }

    override fun setFocusedId(id: String?) {
        this.selectedTabKey = id
    }

    override fun isFocused(): Boolean {
        return enabled
    }

    private fun findDefaultTabKey(): String? {
        // Given [tabbed-page, series with no items, movies with 3 items], this returns "movies".
        // It returns null when renderers is null or nothing matches.
        val defaultTabKey = renderers?.firstOrNull {
            // Skip tab containers and renderers without items
            it.contentType != "tabbed-page" &&
                it.contentType != "tabbed-page-tabs-container" &&
                !it.items.isNullOrEmpty()
        }?.contentType
        return defaultTabKey
    }

    private fun focusSelectedTab() {
        val items = renderers ?: return
        // The renderer index is used directly as the child index, so it only hits the right view
        // when children line up with renderers. No match gives -1, and getChildAt returns null for
        // that.
        val index = items.indexOfFirst { it.contentType == selectedTabKey }
        // These early returns leave focusApplied false, so the next layout tries again.
        val recycler = recyclerView ?: return
        val view = recycler.getChildAt(index)

        if (recycler.focusedChild != view) {
            view?.requestFocus()
            view?.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
            )
            view?.parent?.notifySubtreeAccessibilityStateChanged(
                view,
                view,
                AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE
            )
        }
        // This is set even when no view was found, so a missing tab still ends further attempts.
        focusApplied = true
    }
}
