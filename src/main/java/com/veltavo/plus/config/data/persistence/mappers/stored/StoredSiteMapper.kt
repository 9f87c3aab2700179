/*
 * Converts a persisted SiteEntity into SiteStored by copying six fields by name, mirroring
 * SiteMapper. Its types match the site mapper that StoredKantarMapper takes, so it supplies the
 * nested site conversion there.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.entities.SiteEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredSiteMapper : Mapper<SiteEntity, SiteStored> {

    override fun map(param: SiteEntity): SiteStored {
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
