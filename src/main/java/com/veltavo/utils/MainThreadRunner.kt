/*
 * Posts a block to the main Looper so that it runs on the main thread.
 */
package com.veltavo.utils

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    fun post2(call: () -> Unit) {
        Handler(Looper.getMainLooper()).post { call() }
    }
}
