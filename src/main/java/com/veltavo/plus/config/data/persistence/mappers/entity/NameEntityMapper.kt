/*
 * Moves the stored home page URL from UrlsStored into a UrlsEntity, with no change to the value.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.persistence.entities.UrlsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class NameEntityMapper : Mapper<UrlsStored, UrlsEntity> {
    override fun map(param: UrlsStored) = UrlsEntity(
        homePageUrl = param.homePageUrl
    )
}
