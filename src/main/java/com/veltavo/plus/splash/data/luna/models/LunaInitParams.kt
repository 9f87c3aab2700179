package com.veltavo.plus.splash.data.luna.models

/**
 * The properties luna is initialised with at start, mapped from the local config by
 * LocalConfigMapper (product and config may come from launch realm args instead).
 */
data class LunaInitParams(
    val brand: String,
    val product: String,
    val config: String,
    val realm: String,
    val appVersionName: String,
    val homeTerritoryHint: String,
)
