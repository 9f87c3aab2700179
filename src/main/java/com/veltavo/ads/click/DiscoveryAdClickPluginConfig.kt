/*
 * Holds appearance options for the external page and maps them one-to-one onto UrlOpenerConfig.
 * The colors default to null and both flags default to true.
 */
package com.veltavo.ads.click

import com.veltavo.utils.url.UrlOpenerConfig

data class DiscoveryAdClickPluginConfig(
    val externalPageToolbarColor: Int? = null,
    val externalPageNavigationBarColor: Int? = null,
    val externalPageShowTitle: Boolean = true,
    val externalPageShowShareMenu: Boolean = true
) {
    /**
     * Used by AdClickPlugin.createPlugin to build the URL opener.
     */
    internal fun toUrlOptions() = UrlOpenerConfig(
        externalPageToolbarColor = externalPageToolbarColor,
        externalPageNavigationBarColor = externalPageNavigationBarColor,
        externalPageShowTitle = externalPageShowTitle,
        externalPageShowShareMenu = externalPageShowShareMenu
    )
}
