/*
 * Joins shared content metadata with Swedish fields. assetId, program and title are given here and
 * shadow the delegate's values, while the other interface members are forwarded to commonMetadata.
 */
package com.veltavo.adtech.nielsen.dcr.domain.sweden

import com.veltavo.adtech.nielsen.dcr.domain.NielsenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.YesNoFlag

data class SwedenContentMetadata(
    private val commonMetadata: NielsenContentMetadata,
    override val assetId: String,
    override val program: String,
    override val title: String,
    val userId: String,
    val isPremiumContent: YesNoFlag,
    val isAutoplay: YesNoFlag,
    val plugv: String,
    val clientPassParam: String,
) : NielsenDcrMessage.NielsenContentMetadata by commonMetadata {

    /**
     * Fixed for every instance; because it is declared outside the constructor, it is left out of
     * equals, hashCode, copy and the custom toString.
     */
    val sdkName = "Sonic"

    /**
     * Prints commonMetadata in full, so the delegated values appear nested inside it.
     */
    override fun toString(): String =
        "NielsenContentMetadataSE(" +
                "commonMetadata=$commonMetadata, " +
                "assetId=$assetId, " +
                "program=$program, " +
                "title=$title, " +
                "userId=$userId, " +
                "ispremiumcontent=$isPremiumContent, " +
                "isautoplay=$isAutoplay, " +
                "plugv=$plugv, " +
                "clientpassparam=$clientPassParam" +
                ")"
}
