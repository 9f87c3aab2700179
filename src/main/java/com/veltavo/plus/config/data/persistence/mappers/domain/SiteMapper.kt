/*
 * Converts a stored site description into the domain Site, copying the market, names, country code
 * and the VOD and live stream types field for field without change.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.domain.models.Site
import com.veltavo.plus.kotlin.mapper.Mapper

internal class SiteMapper : Mapper<SiteStored, Site> {

    override fun map(param: SiteStored): Site = Site(
        market = param.market,
        siteName = param.siteName,
        countryCode = param.countryCode,
        siteNameTest = param.siteNameTest,
        streamTypeVod = param.streamTypeVod,
        streamTypeLive = param.streamTypeLive,
    )
}
