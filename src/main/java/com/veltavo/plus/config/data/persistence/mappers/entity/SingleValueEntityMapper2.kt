/*
 * Moves the Mux analytics environmentKey from the stored model into a MuxAnalyticsEntity; that key
 * is the only field copied.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.persistence.entities.MuxAnalyticsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class SingleValueEntityMapper2 : Mapper<MuxAnalyticsStored, MuxAnalyticsEntity> {
    override fun map(input: MuxAnalyticsStored): MuxAnalyticsEntity {
        return MuxAnalyticsEntity(environmentKey = input.environmentKey)
    }
}
