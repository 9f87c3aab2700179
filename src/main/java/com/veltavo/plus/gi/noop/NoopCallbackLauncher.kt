/*
 * Implements GiResetter so that each reset call only runs the given fallback callback.
 */
package com.veltavo.plus.gi.noop

import com.veltavo.plus.gi.common.launchers.GiResetter

class NoopCallbackLauncher(private val onFallback: () -> Unit) : GiResetter {
    override fun reset() = onFallback()
}
