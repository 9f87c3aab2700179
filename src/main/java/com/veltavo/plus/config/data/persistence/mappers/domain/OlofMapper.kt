/*
 * Builds the domain Olof model from an OlofModel.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.kotlin.mapper.Mapper

class OlofMapper : Mapper<OlofModel, Olof> {
    /**
     * orEmpty turns each missing endpoint, username or password into an empty string, so these
     * three fields of the result are never null.
     */
    override fun map(param: OlofModel): Olof = Olof(
        endpoint = param.endpoint.orEmpty(),
        username = param.username.orEmpty(),
        password = param.password.orEmpty()
    )
}
