/*
 * Converts a Kantar domain model into KantarStored, passing the optional site through the injected
 * Site mapper; SiteMapper has matching types.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.config.domain.models.Site
import com.veltavo.plus.kotlin.mapper.Mapper

internal class KantarMapper(
    private val siteMapper: Mapper<Site, SiteStored>
) : Mapper<Kantar, KantarStored> {

    override fun map(param: Kantar): KantarStored {
        // A null site gives a null stored site without calling the mapper.
        return KantarStored(
            site = param.site?.let { siteMapper.map(it) }
        )
    }
}
