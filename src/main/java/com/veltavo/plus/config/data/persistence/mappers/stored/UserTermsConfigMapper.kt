/*
 * Builds UserTermsConfigStored from the domain UserTermsConfig with the same structure as the
 * entity mapper. The ids go through idsMapper, and each meta item goes through metaMapper in list
 * order.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.domain.models.UserTermIds
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.config.domain.models.UserTermsMetaItem
import com.veltavo.plus.kotlin.mapper.Mapper

internal class UserTermsConfigMapper(
    private val metaMapper: Mapper<UserTermsMetaItem, UserTermsMetaItemStored>,
    private val idsMapper: Mapper<UserTermIds, UserTermIdsStored>
) : Mapper<UserTermsConfig, UserTermsConfigStored> {
    /**
     * userTermIds may be null and then stays null. userTermsMeta is mapped element by element, so
     * three domain items produce three stored items.
     */
    override fun map(param: UserTermsConfig): UserTermsConfigStored = UserTermsConfigStored(
        userTermIds = param.userTermIds?.run(idsMapper::map),
        userTermsMeta = param.userTermsMeta.map(metaMapper::map)
    )
}
