package com.veltavo.plus.data.local.config.models

/**
 * All fields are non-null strings, so every value must be present when constructing it.
 */
data class LocalConfig(
    val realm: String,
    val url: String,
    val prodUrl: String,
    val testUrl: String,
    val brand: String,
    val publishingSite: String,
    val config: String,
    val appName: String,
    val appVersionName: String,
    val deepLinkingScheme: String,
    val clientId: String,
    val region: String,
    val applicationId: String
) {
    /** The app's name as the first segment of every screen path reported to analytics. */
    fun getAnalyticsPrefix(): String = "$appName/"
}
