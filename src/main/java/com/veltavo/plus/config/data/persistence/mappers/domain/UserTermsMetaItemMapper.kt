/*
 * Converts one stored user terms meta item into its domain form, copying the id and the
 * preSelected flag positionally in that order.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.domain.models.UserTermsMetaItem
import com.veltavo.plus.kotlin.mapper.Mapper

public class UserTermsMetaItemMapper : Mapper<UserTermsMetaItemStored, UserTermsMetaItem> {
    override fun map(param: UserTermsMetaItemStored): UserTermsMetaItem {
        return UserTermsMetaItem(param.id, param.preSelected)
    }
}
