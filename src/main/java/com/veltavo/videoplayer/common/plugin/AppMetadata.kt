/*
 * Free-form app parameters by string key; defaults to an empty map.
 */
package com.veltavo.videoplayer.common.plugin

data class AppMetadata(
    val params: Map<String, Any> = mapOf()
)
