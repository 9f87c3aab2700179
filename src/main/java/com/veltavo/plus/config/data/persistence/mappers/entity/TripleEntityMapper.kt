/*
 * Copies endpoint, username and password from an OlofModel into an OlofConfig as they are.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.data.persistence.entities.OlofConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class TripleEntityMapper : Mapper<OlofModel, OlofConfig> {
    override fun map(input: OlofModel): OlofConfig {
        // Named arguments keep each value on its own field.
        return OlofConfig(
            endpoint = input.endpoint,
            username = input.username,
            password = input.password
        )
    }
}
