/*
 * Walks a context's wrapper chain to find its hosting Activity, returning null if there is none.
 */
package com.veltavo.adtech.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

tailrec fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.findActivity()
        else -> null
    }
