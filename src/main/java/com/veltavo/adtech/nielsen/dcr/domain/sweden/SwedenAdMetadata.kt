/*
 * Describes one Swedish ad for reporting and carries its position within the break as an AdIndex.
 * It implements the ad metadata interface directly, with no delegate.
 */
package com.veltavo.adtech.nielsen.dcr.domain.sweden

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ads.AdBreak.AdBreakType
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.YesNoFlag

data class SwedenAdMetadata(
    override val assetId: String,
    override val adType: AdBreakType,
    val length: Duration,
    val isProgrammatic: YesNoFlag,
    val isThirdPartyAd: YesNoFlag,
    val adPlatformOrigin: String,
    val adIdx: AdIndex,
) : NielsenDcrMessage.NielsenAdMetadata {

    /**
     * Labels are lower-cased, as in isprogrammatic and adidx, so they differ from the property
     * names; adIdx prints through AdIndex.toString.
     */
    override fun toString(): String =
        "NielsenAdMetadataSE(" +
                "assetId=$assetId, " +
                "adType=$adType, " +
                "length=$length, " +
                "isprogrammatic=$isProgrammatic, " +
                "isthirdpartyad=$isThirdPartyAd, " +
                "adplatformorigin=$adPlatformOrigin, " +
                "adidx=$adIdx" +
                ")"

    /**
     * No check ties index to total, so index 0 of 3 prints 1/3, while index 3 of 3 would print
     * 4/3.
     */
    data class AdIndex(private val index: Int, private val total: Int) {
        // index is zero-based, reported one-based
        override fun toString(): String = "${index + 1}/$total"
    }
}
