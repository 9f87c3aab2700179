/*
 * Builds the domain Kantar model from its stored form, handing the nested site to the injected
 * site mapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.config.domain.models.Site
import com.veltavo.plus.kotlin.mapper.Mapper

class KantarMapper(
    val siteMapper: Mapper<SiteStored, Site>
) : Mapper<KantarStored, Kantar> {
    /**
     * A null stored site stays null, and the site mapper runs only when a site is present.
     */
    override fun map(param: KantarStored): Kantar = Kantar(
        site = param.site?.let { siteMapper.map(it) }
    )
}
