/*
 * Copies the stored live and VOD beaconing suspension values into the domain
 * SuspendServerBeaconing, keeping the two separate so each stream kind is set on its own.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.kotlin.mapper.Mapper

internal class SuspendServerBeaconingMapper : Mapper<SuspendServerBeaconingStored, SuspendServerBeaconing> {

    override fun map(param: SuspendServerBeaconingStored) = SuspendServerBeaconing(
        live = param.live,
        vod = param.vod
    )
}
