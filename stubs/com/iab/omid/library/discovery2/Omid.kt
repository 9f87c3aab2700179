/*
 * Stand-in for the IAB Open Measurement SDK entry point (com.iab.omid.library, not served). A
 * measurement SDK is not rebuilt: activate marks the SDK active and nothing is measured or sent.
 */
package com.iab.omid.library.discovery2

import android.content.Context

object Omid {
    private var active = false

    @JvmStatic
    fun activate(context: Context) {
        active = true
    }

    @JvmStatic
    fun isActive(): Boolean = active
}
