/*
 * Builds a KantarEntity whose site is produced by applying the injected site mapper to the site of
 * the KantarStored.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.KantarStored
import com.veltavo.plus.config.data.api.models.SiteStored
import com.veltavo.plus.config.data.persistence.entities.KantarEntity
import com.veltavo.plus.config.data.persistence.entities.SiteEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class SiteEntityMapper2(
    private val siteMapper: Mapper<SiteStored, SiteEntity>,
) : Mapper<KantarStored, KantarEntity> {
    override fun map(input: KantarStored): KantarEntity {
        // With ?.let the site mapper runs only for a non-null site, and a null site stays null in
        // the entity.
        return KantarEntity(
            site = input.site?.let { siteMapper.map(it) }
        )
    }
}
