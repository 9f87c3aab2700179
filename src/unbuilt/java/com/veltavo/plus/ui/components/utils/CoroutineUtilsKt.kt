package com.veltavo.plus.ui.components.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Launches the block in the lifecycle's coroutine scope and returns its Job.
 */
fun androidx.lifecycle.t.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = androidx.lifecycle.u.a(this).b {
    block()
}
