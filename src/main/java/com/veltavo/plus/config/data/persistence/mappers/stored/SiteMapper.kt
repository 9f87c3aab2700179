/*
 * Converts a Site domain model into SiteStored by copying six fields by name, with no defaults or
 * checks. Its types match the site mapper that KantarMapper takes.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.domain.models.Site
import com.veltavo.plus.kotlin.mapper.Mapper

internal class SiteMapper : Mapper<Site, SiteStored> {

    override fun map(param: Site): SiteStored {
        return SiteStored(
            siteName = param.siteName,
            siteNameTest = param.siteNameTest,
            market = param.market,
            countryCode = param.countryCode,
            streamTypeLive = param.streamTypeLive,
            streamTypeVod = param.streamTypeVod
        )
    }
}
