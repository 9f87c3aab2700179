/*
 * An Open Measurement enabled switch plus the AdPlatform supplied as provider.
 */
package com.veltavo.adtech.openmeasurement.module

import com.veltavo.adtech.common.models.AdPlatform

interface OmidSettings {
    val isEnabled: Boolean
    val provider: AdPlatform
}
