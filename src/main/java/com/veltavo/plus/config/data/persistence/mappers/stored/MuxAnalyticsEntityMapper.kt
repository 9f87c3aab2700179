/*
 * Converts a persisted MuxAnalyticsEntity into MuxAnalyticsStored by copying environmentKey
 * unchanged. No other value is carried over.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.persistence.entities.MuxAnalyticsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class MuxAnalyticsEntityMapper : Mapper<MuxAnalyticsEntity, MuxAnalyticsStored> {

    override fun map(entity: MuxAnalyticsEntity): MuxAnalyticsStored {
        return MuxAnalyticsStored(environmentKey = entity.environmentKey)
    }
}
