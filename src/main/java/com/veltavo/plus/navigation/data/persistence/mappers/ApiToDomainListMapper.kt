/*
 * Maps a list of NavigationItemStored to NavigationData one element at a time through
 * StoredToDomainMapper, keeping order and size.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData

internal class ApiToDomainListMapper(
    val storedToDomainMapper: StoredToDomainMapper
) : Mapper<List<NavigationItemStored>, List<NavigationData>> {
    override fun map(apis: List<NavigationItemStored>): List<NavigationData> {
        // An empty list maps to an empty list, and each fallbackItem is converted too, because
        // StoredToDomainMapper maps it recursively.
        return apis.map { storedToDomainMapper.map(it) }
    }
}
