/*
 * Converts the domain Olof model into OlofModel by copying endpoint, username and password one to
 * one, without any conversion.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.kotlin.mapper.Mapper

class OlofMapper : Mapper<Olof, OlofModel> {
    override fun map(model: Olof): OlofModel {
        return OlofModel(
            endpoint = model.endpoint,
            username = model.username,
            password = model.password
        )
    }
}
