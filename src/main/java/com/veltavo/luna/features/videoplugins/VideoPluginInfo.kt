/*
 * Pairs a string key with optional, untyped data for a video plugin.
 */
package com.veltavo.luna.features.videoplugins

interface VideoPluginInfo {

    val key: String

    val data: Any?

}
