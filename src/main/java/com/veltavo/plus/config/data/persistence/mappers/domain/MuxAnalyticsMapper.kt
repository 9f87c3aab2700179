/*
 * Turns stored analytics settings into the domain MuxAnalytics by copying the environment key as
 * is.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.data.model.MuxAnalytics
import com.veltavo.plus.kotlin.mapper.Mapper

class MuxAnalyticsMapper : Mapper<MuxAnalyticsStored, MuxAnalytics> {
    override fun map(param: MuxAnalyticsStored): MuxAnalytics = MuxAnalytics(
        environmentKey = param.environmentKey
    )
}
