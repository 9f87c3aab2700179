/*
 * Copies stored analytics settings into a ComScoreEntity for persistence: the app version, client
 * number, validation mode flag, project and publisher ids, publisher name, the site, sub-site and
 * vSite values and the station code map.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.persistence.entities.ComScoreEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class MapEntityMapper : Mapper<ComScoreStored, ComScoreEntity> {

    /**
     * No field is defaulted or validated, so missing values in the stored form reach the entity as
     * they are.
     */
    override fun map(param: ComScoreStored): ComScoreEntity = ComScoreEntity(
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
