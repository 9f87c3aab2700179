/*
 * Combines a shared content metadata object with Danish-specific fields into one content metadata
 * value. Interface members not declared here are forwarded to commonMetadata, while program and
 * title are supplied directly and take precedence over the delegate's values when read through
 * this object.
 */
package com.veltavo.adtech.nielsen.dcr.domain.denmark

import com.veltavo.adtech.nielsen.dcr.domain.NielsenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.YnFlag

data class DenmarkContentMetadata(
    private val commonMetadata: NielsenContentMetadata,
    override val program: String,
    override val title: String,
    val stationId: String,
    val isLiveStn: YnFlag,
    val pbStartTime: Long,
    val subbrand: String,
    val adLoadType: NielsenDcrMessage.NielsenContentMetadata.DeliveryType,
) : NielsenDcrMessage.NielsenContentMetadata by commonMetadata {

    /**
     * Replaces the generated toString, so the log label for pbStartTime reads pbstarttm and does
     * not match the property name.
     */
    override fun toString(): String =
        "NielsenContentMetadataDK(" +
                "commonMetadata=$commonMetadata, " +
                "program=$program, " +
                "title=$title, " +
                "stationId=$stationId, " +
                "isLiveStn=$isLiveStn, " +
                "pbstarttm=$pbStartTime, " +
                "subbrand=$subbrand, " +
                "adLoadType=$adLoadType" +
                ")"
}
