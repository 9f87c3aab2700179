package com.veltavo.adtech.common

/**
 * A URL template as the playback service gives it, before its variables are expanded.
 */
data class UrlTemplate(val value: String)
