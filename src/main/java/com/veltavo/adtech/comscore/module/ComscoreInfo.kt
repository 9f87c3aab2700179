/*
 * Marks whether tracking is enabled and carries its ad platform and brand.
 */
package com.veltavo.adtech.comscore.module

import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.common.models.Brand

interface ComscoreInfo {
    val platform: AdPlatform
    val brand: Brand
    val isEnabled: Boolean
}
