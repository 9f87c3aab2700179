/*
 * Builds a ComScoreStored from the domain ComScore model. It copies the same ten values that
 * ComScoreEntityMapper takes from the entity, so both sources give the same stored shape.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.ComScoreStored
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.kotlin.mapper.Mapper

class ComScoreMapper : Mapper<ComScore, ComScoreStored> {

    override fun map(model: ComScore): ComScoreStored {
        // The arguments are named, so listing them in a different order from ComScoreEntityMapper
        // changes nothing in the result.
        return ComScoreStored(
            site = model.site,
            vSite = model.vSite,
            subSite = model.subSite,
            projectId = model.projectId,
            appVersion = model.appVersion,
            publisherId = model.publisherId,
            clientNumber = model.clientNumber,
            publisherName = model.publisherName,
            stationCodeMap = model.stationCodeMap,
            enableValidationMode = model.enableValidationMode
        )
    }
}
