/*
 * Timber tree that discards every log call, used for debug builds.
 */
package com.veltavo.plus.data.reporting

import timber.log.Timber

class NoOpLogTree : Timber.Tree() {
    // Keep empty
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = Unit
}
