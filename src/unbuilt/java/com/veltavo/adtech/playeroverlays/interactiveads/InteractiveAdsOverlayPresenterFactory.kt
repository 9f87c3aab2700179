/*
 * Builds the interactive-ad controller for an activity and tears it down when that activity is
 * destroyed. Innovid is always included, and BrightLine is added only when the config enables it.
 * The controllers are wrapped in one group that is cached per context.
 */
package com.veltavo.adtech.playeroverlays.interactiveads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.veltavo.adtech.playeroverlays.PlayerOverlays
import com.veltavo.adtech.playeroverlays.PlayerOverlays.OverlayConfig
import com.veltavo.adtech.playeroverlays.eventstream.adapter.ClickToContactAdapter
import com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter.BrightLineAdapterImpl
import com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter.BrightLinePresenter
import com.veltavo.adtech.playeroverlays.interactiveads.innovid.presenter.InnovidPresenter
import java.lang.ref.WeakReference

internal class InteractiveAdsOverlayPresenterFactory(

) : DefaultLifecycleObserver {

    private var activePresenter: InteractiveAdsPresenterGroup? = null

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // The observer is always removed, but the cached group is hidden and dropped only when it
        // was built for this same owner, compared by identity.
        if (activePresenter?.contextRef?.get() !== owner) return
        activePresenter?.hideOverlay()
        activePresenter = null
    }

    fun getOrCreatePresenter(
        context: Context,
        overlayConfig: OverlayConfig? = PlayerOverlays.instance
    ): InteractiveAdsController {
        // A second request from the same context reuses the cached group without registering the
        // observer again.
        activePresenter?.contextRef?.get().takeIf { it == context }?.let {
            return activePresenter!!
        }

        // A context that is not an AppCompatActivity throws ClassCastException here.
        observeLifecycle((context as AppCompatActivity).lifecycle)

        val presenters = ArrayList<InteractiveAdsController>()
        presenters.add(InnovidPresenter())

        // A null config or a null flag both skip BrightLine, leaving only the Innovid presenter.
        if (true == overlayConfig?.isBrightLineEnabled) {
            // BrightLine receives the application context, so the adapter does not hold the
            // activity.
            context.applicationContext.let { applicationContext ->
                val adapter = BrightLineAdapterImpl(
                    applicationContext,
                    ClickToContactAdapter(overlayConfig.eventStreamConfig?.playerCallback)
                )
                presenters.add(BrightLinePresenter(adapter))
            }
        }
        // A weak reference keeps the cached group from keeping a destroyed activity alive.
        activePresenter =
            InteractiveAdsPresenterGroup(WeakReference(context), presenters)
        return activePresenter!!
    }

    internal fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

}
