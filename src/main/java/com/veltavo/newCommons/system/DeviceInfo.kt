package com.veltavo.newCommons.system

import android.os.Build

/**
 * This file is to house useful information about a mobile device such as its manufacturer and model.
 * If you've found yourself juggling any combination of Build and BuildConfig classes, maybe this
 * is the place to set them up as constants.
 */

@Suppress("MemberVisibilityCanBePrivate")
class DeviceInfo {
    companion object {
        /**
         * These are getters, so every access reads Build again rather than caching.
         */
        val manufacturer
            get() = Build.MANUFACTURER
        val model: String
            get() = Build.MODEL
    }
}
