/*
 * Copies a stored site, its market, site name, country code, test site name and the stream types
 * for VOD and live, field by field into a SiteEntity.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.entities.SiteEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class SiteEntityMapper: Mapper<SiteStored, SiteEntity> {
    override fun map(param: SiteStored) = SiteEntity(
        market = param.market,
        siteName = param.siteName,
        countryCode = param.countryCode,
        siteNameTest = param.siteNameTest,
        streamTypeVod = param.streamTypeVod,
        streamTypeLive = param.streamTypeLive
    )
}
