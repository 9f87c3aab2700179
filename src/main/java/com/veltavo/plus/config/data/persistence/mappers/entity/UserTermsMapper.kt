package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.persistence.entities.UserTermIdsEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermsConfigEntity
import com.veltavo.plus.config.data.persistence.entities.UserTermsMetaItemEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps user terms configuration model class [UserTermsConfigStored] to the entity class [UserTermsConfigEntity].
 * @param metaMapper A mapper for mapping a single item [UserTermsMetaItemStored] from model class to entity class as a part of the user terms configuration.
 * @param idsMapper A mapper for mapping item ids [UserTermIdsStored] from model class to entity class as a part of the user terms configuration.
 */
internal class UserTermsMapper(
    private val metaMapper: Mapper<UserTermsMetaItemStored, UserTermsMetaItemEntity>,
    private val idsMapper: Mapper<UserTermIdsStored, UserTermIdsEntity>
) : Mapper<UserTermsConfigStored, UserTermsConfigEntity> {

    /**
     * Ids are optional and stay null when absent, while the meta list is always mapped item by
     * item, keeping its order and size. An empty list gives an empty list, and duplicate items are
     * kept as they are.
     */
    override fun map(param: UserTermsConfigStored): UserTermsConfigEntity = UserTermsConfigEntity(
        userTermIds = param.userTermIds?.let { idsMapper.map(it) },
        userTermsMeta = param.userTermsMeta.map { metaMapper.map(it) }
    )
}
