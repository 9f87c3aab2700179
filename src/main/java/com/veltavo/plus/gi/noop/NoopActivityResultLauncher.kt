/*
 * Implements GiLauncher by passing every launch request, with its content item, straight to the
 * fallback callback.
 */
package com.veltavo.plus.gi.noop

import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.gi.common.launchers.GiLauncher

class NoopActivityResultLauncher(private val onFallback: (ContentItem?) -> Unit) : GiLauncher {
    override fun launch(contentItem: ContentItem?) { onFallback(contentItem) }
}
