/*
 * Builds the domain Urls from stored urls, carrying over only the home page url.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.domain.models.Urls
import com.veltavo.plus.kotlin.mapper.Mapper

public class UrlsMapper : Mapper<UrlsStored, Urls> {
    override fun map(param: UrlsStored): Urls {
        return Urls(param.homePageUrl)
    }
}
