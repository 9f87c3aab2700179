/*
 * Maps the domain Urls model to UrlsStored by copying homePageUrl, just as UrlsEntityMapper does.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.domain.models.Urls
import com.veltavo.plus.kotlin.mapper.Mapper

class UrlsMapper : Mapper<Urls, UrlsStored> {
    override fun map(model: Urls): UrlsStored {
        return UrlsStored(
            homePageUrl = model.homePageUrl
        )
    }
}
