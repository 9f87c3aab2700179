/*
 * Copies the stored suspend-server-beaconing settings, one value for VOD and one for live, into a
 * SuspendServerBeaconingEntity unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.data.persistence.entities.SuspendServerBeaconingEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class FlagPairEntityMapper : Mapper<SuspendServerBeaconingStored, SuspendServerBeaconingEntity> {
    override fun map(param: SuspendServerBeaconingStored) = SuspendServerBeaconingEntity(
        vod = param.vod,
        live = param.live
    )
}
