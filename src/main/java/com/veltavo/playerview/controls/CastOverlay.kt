package com.veltavo.playerview.controls

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.cast.CastController
import io.reactivex.disposables.CompositeDisposable

/**
 * Label over the player's controls naming the cast device playback runs on; shown only while a
 * cast session is connected (phones and tablets, not TVs).
 */
class CastOverlay(private val parent: ViewGroup, private val castController: CastController) {

    private val disposables = CompositeDisposable()
    private val deviceLabel = TextView(parent.context).apply { visibility = View.GONE }

    fun bindObservers() {
        parent.addView(deviceLabel)
        disposables.addAll(
            castController.observeDeviceName().subscribe { deviceLabel.text = it.deviceName },
            castController.observeCastConnected().subscribe { connected ->
                deviceLabel.visibility = if (connected) View.VISIBLE else View.GONE
            }
        )
    }

    fun release() {
        disposables.clear()
        parent.removeView(deviceLabel)
    }

    class Factory(private val castController: CastController) {
        fun create(parent: ViewGroup): CastOverlay = CastOverlay(parent, castController)
    }
}
