package com.veltavo.adtech.common

/**
 * The URL of a creative or beacon, as the ad server or the timeline gives it.
 */
data class CreativeRef(val value: String)
