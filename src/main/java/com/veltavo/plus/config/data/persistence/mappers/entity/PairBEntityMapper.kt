/*
 * Builds a PageItemsPaginationDataEntity from the stored pagination data, copying itemsSize and
 * paginationOffsetFromBottom unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.persistence.entities.PageItemsPaginationDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class PairBEntityMapper : Mapper<PageItemsPaginationDataStored, PageItemsPaginationDataEntity> {
    override fun map(input: PageItemsPaginationDataStored): PageItemsPaginationDataEntity {
        // Values are copied without any range check, so the entity holds whatever numbers the
        // stored data had.
        return PageItemsPaginationDataEntity(
            itemsSize = input.itemsSize,
            paginationOffsetFromBottom = input.paginationOffsetFromBottom,
        )
    }
}
