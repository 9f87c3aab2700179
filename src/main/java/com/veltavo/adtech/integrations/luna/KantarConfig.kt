/*
 * Adapts Luna Kantar feature settings to SiteConfig, converting the site block and copying the
 * other fields unchanged.
 */
package com.veltavo.adtech.integrations.luna

import com.veltavo.adtech.kantar.config.SiteConfig

public class KantarConfig(f: LunaConfig.Features.Kantar) : SiteConfig {
    override val site = f.site.toKantarSettings()
    override val appName = f.appName
    override val playerName = f.playerName
    override val playerVersion = f.playerVersion

    override val contentType = f.contentType
}
