/*
 * Converts domain PageItemsPaginationData into PageItemsPaginationDataStored, copying itemsSize
 * and paginationOffsetFromBottom as they are.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.kotlin.mapper.Mapper

class PageItemsPaginationDataMapper : Mapper<PageItemsPaginationData, PageItemsPaginationDataStored> {
    override fun map(param: PageItemsPaginationData): PageItemsPaginationDataStored {
        // No checks are made here, so whatever values the domain object holds reach the stored
        // model unchanged.
        return PageItemsPaginationDataStored(
            itemsSize = param.itemsSize,
            paginationOffsetFromBottom = param.paginationOffsetFromBottom
        )
    }
}
