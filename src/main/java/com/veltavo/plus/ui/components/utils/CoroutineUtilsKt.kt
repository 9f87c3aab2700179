/*
 * Launches a suspending block in the owner's lifecycleScope, so it is cancelled when that
 * lifecycle is destroyed.
 */
package com.veltavo.plus.ui.components.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch {
    block()
}
