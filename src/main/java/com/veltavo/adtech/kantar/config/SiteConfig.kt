package com.veltavo.adtech.kantar.config

/**
 * The Kantar site settings the client configures: the site and the app, player and content-type
 * labels sent with each measurement.
 */
interface SiteConfig {
    val site: Site
    val contentType: String
    val appName: String
    val playerName: String
    val playerVersion: String

    data class Site(
        val siteName: String,
        val siteNameTest: String,
        val streamTypeVod: String,
        val streamTypeLive: String,
        val countryCode: String,
        val market: String,
    )
}
