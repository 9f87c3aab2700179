package com.veltavo.plus.deeplink

import android.content.Intent

/** Holds the deep link route taken from the latest intent until it is handled or cleared. */
interface DeepLinkStateHolder {
    fun getRouteState(isPending: Boolean = false): DeepLinkStatus

    fun onNewIntent(intent: Intent?)

    fun clearRoute()
}
