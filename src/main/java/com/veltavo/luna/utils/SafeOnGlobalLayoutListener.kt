package com.veltavo.luna.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * A class that provides a useful abstraction around the [ViewTreeObserver.OnGlobalLayoutListener]
 * interface.
 *
 * Instances should be constructed using the view's lifecycle. This will make sure the object's lifecycle is linked to the view's.
 *
 * @param viewLifecycle The view's lifecycle.
 * @param onLayoutChanges A callback invoked when the targeted view is laid out.
 * @param canStopListening Checked after each layout change; when it returns true, the listener
 *      is detached from the targeted view.
 */
internal class SafeOnGlobalLayoutListener(
    viewLifecycle: Lifecycle,
    private var onLayoutChanges: () -> Unit,
    private var canStopListening: () -> Boolean
) : ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    /**
     * The observable object, this helps keep track of the actual view.
     */
    private var observedView: View? = null

    /**
     * Registering with the lifecycle ties detaching to ON_DESTROY, even if the listener was never
     * attached or already detached.
     */
    init {
        viewLifecycle.addObserver(this)
    }

    /**
     * Detaches the listener from the view when the view's lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        detach()
    }

    /**
     * Will attach the layout listener to a given view.
     *
     * @param view The view to track.
     */
    fun attachTo(view: View) {
        observedView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Detaches the listener from the [observedView] and replaces the attached callbacks with defaults.
     */
    fun detach() {
        // Clears the view reference so the listener does not hold the view after detaching.
        observedView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        observedView = null
        // Swapping in no-op callbacks releases captured references, and any late layout pass then
        // does nothing and detaches again.
        onLayoutChanges = NoOpCallback
        canStopListening = AlwaysTrueProvider
    }

    /**
     * The layout callback always runs before the stop check, so a one-shot listener still sees
     * exactly one layout.
     */
    override fun onGlobalLayout() {
        onLayoutChanges()
        // Used to detach the layout listener if the listener is only used once
        if (canStopListening()) {
            detach()
        }
    }

    /**
     * A default no op callback that replaces [onLayoutChanges] once detached.
     */
    private object NoOpCallback : () -> Unit {
        override fun invoke() {
            // Does Nothing
        }
    }

    /**
     * A default callback used to always detach the listener after the first time the callback is called.
     */
    private object AlwaysTrueProvider : () -> Boolean {
        override fun invoke() = true
    }
}
