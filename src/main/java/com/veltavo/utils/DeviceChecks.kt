package com.veltavo.utils

import android.content.Context
import android.os.Build
import com.veltavo.common.findActivity
import com.veltavo.common.isFireTv

internal val Context.isAftsDevice: Boolean
    get() = isFireTv() && Build.MODEL == "AFTS" // All Fire TV stick gen 2 have the model name "AFTS"

val Context.isActivityAlive: Boolean
    get() {
        // Without a reachable activity the context is reported as not alive.
        return findActivity()?.let {
            !it.isFinishing && !it.isDestroyed
            } ?: false
    }
