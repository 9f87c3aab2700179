/*
 * Copies the four values of a persisted NielsenEntity, dcr and three endpoints, into a
 * NielsenStored without changing them.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.persistence.entities.NielsenEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class NielsenEntityMapper : Mapper<NielsenEntity, NielsenStored> {
    override fun map(entity: NielsenEntity): NielsenStored {
        // Named arguments tie each endpoint to the field of the same name, so the three similar
        // endpoint fields cannot be mixed up by position.
        return NielsenStored(
            dcr = entity.dcr,
            sandboxEndpoint = entity.sandboxEndpoint,
            productionEndpoint = entity.productionEndpoint,
            emmPingEndpoint = entity.emmPingEndpoint
        )
    }
}
