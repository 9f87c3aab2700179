/*
 * Converts a persisted PageItemsPaginationDataEntity into PageItemsPaginationDataStored, using the
 * same two fields as PageItemsPaginationDataMapper.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.PageItemsPaginationDataStored
import com.veltavo.plus.config.data.persistence.entities.PageItemsPaginationDataEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class PageItemsPaginationEntityMapper : Mapper<PageItemsPaginationDataEntity, PageItemsPaginationDataStored> {
    override fun map(param: PageItemsPaginationDataEntity): PageItemsPaginationDataStored {
        // Both values are copied without checks, so the stored model reflects exactly what the
        // entity held, including any zero or unusual values.
        return PageItemsPaginationDataStored(
            itemsSize = param.itemsSize,
            paginationOffsetFromBottom = param.paginationOffsetFromBottom
        )
    }
}
