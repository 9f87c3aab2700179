/*
 * Converts stored user terms settings into the domain UserTermsConfig, delegating the optional
 * term ids and each meta item to injected mappers.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.domain.models.UserTermIds
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.config.domain.models.UserTermsMetaItem
import com.veltavo.plus.kotlin.mapper.Mapper

public class UserTermsConfigMapper(
    private val metaMapper: Mapper<UserTermsMetaItemStored, UserTermsMetaItem>,
    private val idsMapper: Mapper<UserTermIdsStored, UserTermIds>
) : Mapper<UserTermsConfigStored, UserTermsConfig> {
    override fun map(param: UserTermsConfigStored): UserTermsConfig {
        // A null userTermIds stays null. userTermsMeta is mapped item by item in order, so an
        // empty list stays empty and a list of three yields three domain items.
        return UserTermsConfig(
            userTermIds = param.userTermIds?.let(idsMapper::map),
            userTermsMeta = param.userTermsMeta.map { metaMapper.map(it) }
        )
    }
}
