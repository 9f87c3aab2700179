/*
 * Converts a persisted KantarEntity into KantarStored, as the entity-side counterpart of
 * KantarMapper. The site passes through an injected entity mapper, and StoredSiteMapper has
 * matching types.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.entities.KantarEntity
import com.veltavo.plus.config.data.persistence.entities.SiteEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredKantarMapper(
    private val siteMapper: Mapper<SiteEntity, SiteStored>
) : Mapper<KantarEntity, KantarStored> {

    override fun map(param: KantarEntity): KantarStored {
        // A null site entity stays null, and the injected mapper is not called.
        return KantarStored(
            site = param.site?.let { siteMapper.map(it) }
        )
    }
}
