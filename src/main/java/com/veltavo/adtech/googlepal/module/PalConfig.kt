/*
 * Holds an AdPlatform and a Brand for configuring the PAL module.
 */
package com.veltavo.adtech.googlepal.module

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand

interface PalConfig {
    val primaryModel: AdPlatform
    val secondaryModel: Brand
}
