/*
 * Builds UserTermsConfigStored from a UserTermsConfigEntity by delegating the optional ids section
 * and each meta item to injected mappers. Those two mappers are the only state, and the output
 * keeps the meta items in their original order.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.persistence.entities.UserTermIdsEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermsConfigEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermsMetaItemEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class UserTermsConfigEntityMapper(
    private val metaMapper: Mapper<UserTermsMetaItemEntity, UserTermsMetaItemStored>,
    private val idsMapper: Mapper<UserTermIdsEntity, UserTermIdsStored>
) : Mapper<UserTermsConfigEntity, UserTermsConfigStored> {
    /**
     * A null userTermIds gives null without calling idsMapper. An empty userTermsMeta list yields
     * an empty list.
     */
    override fun map(param: UserTermsConfigEntity): UserTermsConfigStored = UserTermsConfigStored(
        userTermIds = param.userTermIds?.run(idsMapper::map),
        userTermsMeta = param.userTermsMeta.map(metaMapper::map)
    )
}
