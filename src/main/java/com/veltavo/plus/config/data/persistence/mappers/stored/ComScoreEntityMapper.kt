/*
 * Converts a persisted ComScoreEntity into a ComScoreStored model by copying ten values one to one
 * by name.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.data.persistence.entities.ComScoreEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class ComScoreEntityMapper : Mapper<ComScoreEntity, ComScoreStored> {
    override fun map(entity: ComScoreEntity): ComScoreStored {
        // Every argument is named, so each value goes to the field of the same name whatever the
        // constructor order. No value is defaulted or converted on the way.
        return ComScoreStored(
            site = entity.site,
            stationCodeMap = entity.stationCodeMap,
            vSite = entity.vSite,
            projectId = entity.projectId,
            appVersion = entity.appVersion,
            publisherId = entity.publisherId,
            clientNumber = entity.clientNumber,
            publisherName = entity.publisherName,
            subSite = entity.subSite,
            enableValidationMode = entity.enableValidationMode
        )
    }
}
