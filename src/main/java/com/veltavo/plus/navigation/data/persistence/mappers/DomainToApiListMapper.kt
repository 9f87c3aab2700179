/*
 * Maps a list of NavigationData to NavigationItemStored by passing each element to
 * DomainToApiMapper, keeping order and size.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData

internal class DomainToApiListMapper(
    val domainToStoredMapper: DomainToApiMapper
) : Mapper<List<NavigationData>, List<NavigationItemStored>> {
    override fun map(domains: List<NavigationData>): List<NavigationItemStored> {
        // An empty input gives an empty list, and nested fallback items are mapped too.
        return domains.map { domainToStoredMapper.map(it) }
    }
}
