/*
 * Builds a NielsenStored from the domain Nielsen model by copying dcr, sandboxEndpoint,
 * productionEndpoint and emmPingEndpoint as they are, the same way NielsenEntityMapper does.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.kotlin.mapper.Mapper

class NielsenMapper : Mapper<Nielsen, NielsenStored> {
    override fun map(model: Nielsen): NielsenStored {
        return NielsenStored(
            dcr = model.dcr,
            sandboxEndpoint = model.sandboxEndpoint,
            productionEndpoint = model.productionEndpoint,
            emmPingEndpoint = model.emmPingEndpoint
        )
    }
}
