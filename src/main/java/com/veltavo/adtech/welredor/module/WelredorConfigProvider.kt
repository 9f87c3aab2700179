package com.veltavo.adtech.welredor.module

import com.veltavo.adtech.common.models.AdPlatform

/**
 * Gives the consent platform and the on/off switch for the Welredor module.
 */
interface WelredorConfigProvider {
    val consent: AdPlatform
    val isEnabled: Boolean
}
