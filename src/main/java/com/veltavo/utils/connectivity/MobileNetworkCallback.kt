/*
 * Posts a video error to the player state when a network reports cellular capabilities while the
 * user setting forbids streaming over mobile.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.veltavo.utils.AppSettings
import com.veltavo.utils.MainThreadRunner
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.utils.PlayerError

internal class MobileNetworkCallback(
    private val playerStateObservable: BehaviorStore<PlayerEvent2>
) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            && !AppSettings.INSTANCE.isStreamOverMobileNetwork()
        ) {
            val ex =
                Exception("Stream over mobile network is not allowed by the user")

            val event = PlayerEvent2.VideoError(
                PlayerError.OtherPlayerError.OtherUnspecifiedError,
                ex,
                ex.message
            )
            // The store is written on the main thread, because network callbacks arrive on another
            // thread. Each capability change on a cellular network posts another error.
            MainThreadRunner.post2 { playerStateObservable.value = event }
        }
    }
}
