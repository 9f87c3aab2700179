/*
 * Maps a persisted UrlsEntity to UrlsStored by copying homePageUrl, the only value carried across.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.persistence.entities.UrlsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class UrlsEntityMapper : Mapper<UrlsEntity, UrlsStored> {
    override fun map(entity: UrlsEntity): UrlsStored {
        return UrlsStored(
            homePageUrl = entity.homePageUrl
        )
    }
}
