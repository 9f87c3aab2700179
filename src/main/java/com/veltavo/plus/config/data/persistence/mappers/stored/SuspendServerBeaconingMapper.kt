/*
 * Converts a SuspendServerBeaconing domain model into SuspendServerBeaconingStored by copying its
 * vod and live values by name, unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.kotlin.mapper.Mapper

internal class SuspendServerBeaconingMapper : Mapper<SuspendServerBeaconing, SuspendServerBeaconingStored> {

    override fun map(param: SuspendServerBeaconing): SuspendServerBeaconingStored {
        return SuspendServerBeaconingStored(
            vod = param.vod,
            live = param.live
        )
    }
}
