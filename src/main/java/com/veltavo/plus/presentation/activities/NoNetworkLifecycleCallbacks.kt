package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.network.NetworkTracker
import io.reactivex.disposables.Disposable

/**
 * Shows [NoNetworkActivity] over the screen in front whenever the network is lost: when a screen
 * comes to the front without a connection, and when the connection drops while it is in front.
 */
class NoNetworkLifecycleCallbacks(
    private val networkTracker: NetworkTracker,
    private val connectivityProvider: ConnectivityProvider,
) : Application.ActivityLifecycleCallbacks {

    private var connection: Disposable? = null

    override fun onActivityResumed(activity: Activity) {
        if (activity is NoNetworkActivity) return
        if (!connectivityProvider.isConnected()) showNoNetwork(activity)
        connection?.dispose()
        connection = networkTracker.connectionSubject
            .filter { connected -> !connected }
            .subscribe { showNoNetwork(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        connection?.dispose()
        connection = null
    }

    private fun showNoNetwork(activity: Activity) {
        activity.startActivity(Intent(activity, NoNetworkActivity::class.java))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
