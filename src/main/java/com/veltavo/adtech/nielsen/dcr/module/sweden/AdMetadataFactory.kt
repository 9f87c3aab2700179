/*
 * Maps one ad event to Sweden ad metadata. Every ad is reported as non-programmatic, and as third
 * party only when its metadata names a non-blank ad source.
 */
package com.veltavo.adtech.nielsen.dcr.module.sweden

import com.veltavo.adtech.core.modules.events.AdEvent
import com.veltavo.adtech.nielsen.dcr.domain.sweden.SwedenAdMetadata
import com.veltavo.adtech.nielsen.dcr.domain.toYesNoFlag
import com.veltavo.adtech.nielsen.dcr.module.resolveAdId

internal object AdMetadataFactory {
    fun createAdMetadata(adState: AdEvent): SwedenAdMetadata = SwedenAdMetadata(
        assetId = adState.ad.resolveAdId(),
        adType = adState.adBreak.type,
        length = adState.ad.duration,
        isProgrammatic = false.toYesNoFlag(),
        isThirdPartyAd = (!adState.ad.metadata?.adSource.isNullOrBlank()).toYesNoFlag(),
        adPlatformOrigin = adState.ad.metadata?.adSystem ?: "",
        adIdx = SwedenAdMetadata.AdIndex(
            index = adState.adIndex,
            total = adState.adBreak.linearAds.size
        )
    )
}
