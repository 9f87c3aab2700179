/*
 * Kantar site settings plus an enabled switch and the ad platform and brand the module uses.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.kantar.config.SiteConfig

interface KantarModuleConfig : SiteConfig {
    val isEnabled: Boolean
    val adSettings: AdPlatform
    val contentSettings: Brand
}
