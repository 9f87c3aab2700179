/*
 * Converts stored pagination settings into the domain PageItemsPaginationData by copying the items
 * size and the pagination offset from the bottom as they are, with no range checks.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.kotlin.mapper.Mapper

class PageItemsPaginationDataMapper : Mapper<PageItemsPaginationDataStored, PageItemsPaginationData> {
    override fun map(param: PageItemsPaginationDataStored): PageItemsPaginationData {
        return PageItemsPaginationData(
            itemsSize = param.itemsSize,
            paginationOffsetFromBottom = param.paginationOffsetFromBottom
        )
    }
}
