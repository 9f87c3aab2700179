/*
 * Converts a domain UserTermsMetaItem into UserTermsMetaItemStored by copying id and preSelected
 * directly. Its types match the metaMapper that UserTermsConfigMapper takes.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.domain.models.UserTermsMetaItem
import com.veltavo.plus.kotlin.mapper.Mapper

internal class UserTermsMetaItemMapper: Mapper<UserTermsMetaItem, UserTermsMetaItemStored> {
    override fun map(param: UserTermsMetaItem): UserTermsMetaItemStored {
        return UserTermsMetaItemStored(
            id = param.id,
            preSelected = param.preSelected
        )
    }
}
