/*
 * Copies the stored settings, the dcr value and the sandbox, production and EMM ping endpoints,
 * into the domain Nielsen model unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.NielsenStored
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.kotlin.mapper.Mapper

class NielsenMapper : Mapper<NielsenStored, Nielsen> {
    override fun map(param: NielsenStored): Nielsen {
        // No endpoint is chosen here; all three reach the result.
        return Nielsen(
            dcr = param.dcr,
            sandboxEndpoint = param.sandboxEndpoint,
            productionEndpoint = param.productionEndpoint,
            emmPingEndpoint = param.emmPingEndpoint
        )
    }
}
