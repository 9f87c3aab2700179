/*
 * Converts stored ComScore settings to the domain ComScore by copying each passed field by name.
 * The station code map is passed as is, with no per-entry conversion.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.kotlin.mapper.Mapper

internal class ComScoreMapper : Mapper<ComScoreStored, ComScore> {

    override fun map(param: ComScoreStored) = ComScore(
        appVersion = param.appVersion,
        clientNumber = param.clientNumber,
        enableValidationMode = param.enableValidationMode,
        projectId = param.projectId,
        publisherId = param.publisherId,
        publisherName = param.publisherName,
        site = param.site,
        subSite = param.subSite,
        vSite = param.vSite,
        stationCodeMap = param.stationCodeMap
    )
}
