/*
 * Converts a MuxAnalytics model into MuxAnalyticsStored by carrying over environmentKey, the only
 * field it reads.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.data.model.MuxAnalytics
import com.veltavo.plus.kotlin.mapper.Mapper

internal class MuxAnalyticsMapper : Mapper<MuxAnalytics, MuxAnalyticsStored> {

    override fun map(param: MuxAnalytics): MuxAnalyticsStored {
        return MuxAnalyticsStored(
            environmentKey = param.environmentKey
        )
    }
}
