/*
 * Converts a stored OlofConfig into an OlofModel by copying its endpoint, username and password
 * one to one, without checking or changing any value.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.data.persistence.entities.OlofConfig
import com.veltavo.plus.kotlin.mapper.Mapper

class ConfigEntityMetaMapper : Mapper<OlofConfig, OlofModel> {
    override fun map(param: OlofConfig): OlofModel {
        return OlofModel(
            endpoint = param.endpoint,
            username = param.username,
            password = param.password
        )
    }
}
