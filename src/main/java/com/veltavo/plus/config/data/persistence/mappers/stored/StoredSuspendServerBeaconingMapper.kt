/*
 * Converts a persisted SuspendServerBeaconingEntity into SuspendServerBeaconingStored by copying
 * vod and live by name. It is the entity-side counterpart of SuspendServerBeaconingMapper and
 * yields the same stored type.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.SuspendServerBeaconingStored
import com.veltavo.plus.config.data.persistence.entities.SuspendServerBeaconingEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredSuspendServerBeaconingMapper : Mapper<SuspendServerBeaconingEntity, SuspendServerBeaconingStored> {

    override fun map(param: SuspendServerBeaconingEntity): SuspendServerBeaconingStored {
        return SuspendServerBeaconingStored(
            vod = param.vod,
            live = param.live
        )
    }
}
