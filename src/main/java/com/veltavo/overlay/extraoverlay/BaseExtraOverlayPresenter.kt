/*
 * Base presenter for extra overlays. show() asks the subclass for its view through createView()
 * and registers that view as a lifecycle observer, so the view receives lifecycle events. onStop()
 * clears the shared disposables, but only while the app is still in the foreground.
 */
package com.veltavo.overlay.extraoverlay

import androidx.lifecycle.LifecycleObserver
import com.veltavo.utils.lifecycle.AppLifecycle
import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import io.reactivex.disposables.CompositeDisposable

internal abstract class BaseExtraOverlayPresenter(
    protected val view: ExtraOverlay.VisibilityCallback,
    protected val lifecycleManager: AppLifecycle,
    private val lifecycleProvider: LifecycleObserverRegistry
) :
    ExtraOverlay {

    protected val disposables = CompositeDisposable()

    override fun show() {
        // The cast throws ClassCastException unless createView() returns an object that is also a
        // LifecycleObserver.
        lifecycleProvider.addObserver(this.createView() as LifecycleObserver)
    }

    override fun cleanUp() {
        disposables.clear()
    }

    override fun onStop() {
        if (lifecycleManager.isForeground()) {
            cleanUp()
        }
    }

    protected abstract fun createView(): ExtraOverlay.VisibilityCallback

}
