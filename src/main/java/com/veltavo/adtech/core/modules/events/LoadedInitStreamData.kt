/*
 * Wraps ad session metadata as loaded data, using its own toString output as the name.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.AdSession

data class LoadedInitStreamData(
    val sessionMetadata: AdSession
) : LoadedData() {
    override val name: String
        get() = toString()
}
