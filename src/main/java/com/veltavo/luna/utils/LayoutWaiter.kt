/*
 * Defers an action until a view has a nonzero size. whenMeasured runs the action at once if the
 * view is already laid out, measured and has no pending layout. Otherwise it stores the action and
 * registers layout-change, global-layout and attach listeners, each of which calls runIfMeasured.
 * The first callback that finds a size runs the action, then removes every listener and resets the
 * action to a no-op, so the action runs at most once per registration. Detaching the view from its
 * window drops the listeners and the action without running it.
 */
package com.veltavo.luna.utils

import android.view.View
import android.view.ViewTreeObserver

/**
 * Execute an operation when a view has been measured
 */
internal class LayoutWaiter(
    private val view: View
): View.OnLayoutChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    private val attachListener = object: View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = onViewAttached()

        override fun onViewDetachedFromWindow(view: View) = onViewDetached()
    }

    private var pendingAction: () -> Unit = {}

    fun whenMeasured(onMeasured: () -> Unit) {
        if (isMeasured && view.isLaidOut && view.isLayoutRequested.not()) onMeasured()
        else attachListeners(onMeasured)
    }

    val isMeasured
        get() = (view.width + view.height) > 0

    private fun onViewAttached() = runIfMeasured()

    private fun onViewDetached() = detachListeners()

    fun attachListeners(action: () -> Unit) {
        pendingAction = action
        view.addOnLayoutChangeListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        view.addOnAttachStateChangeListener(attachListener)
    }

    fun runIfMeasured() =
        if (isMeasured) {
            pendingAction()
            detachListeners()
        } else { Unit }

    fun detachListeners() {
        view.removeOnLayoutChangeListener(this)
        view.removeOnAttachStateChangeListener(attachListener)
        view.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this)
        pendingAction = {}
    }

    override fun onGlobalLayout() = runIfMeasured()

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) = runIfMeasured()
}
