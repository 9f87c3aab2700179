/*
 * Turns a NielsenStored into a NielsenEntity that carries dcr and the sandbox, production and EMM
 * ping endpoints.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.data.persistence.entities.NielsenEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class FourTextBEntityMapper : Mapper<NielsenStored, NielsenEntity> {
    override fun map(input: NielsenStored): NielsenEntity {
        // These arguments are positional, so their order must match NielsenEntity's constructor
        // parameters.
        return NielsenEntity(
            input.dcr,
            input.sandboxEndpoint,
            input.productionEndpoint,
            input.emmPingEndpoint,
        )
    }
}
