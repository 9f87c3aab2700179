/*
 * Supplies the Koin definition for the mapper from UserTermsMetaItemStored to
 * UserTermsMetaItemEntity, which the user-terms mapper in EntityMapperDefinitionEight receives as
 * metaMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.persistence.entities.UserTermsMetaItemEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.UserTermsMetaMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionTen : Function2<Scope, ParametersHolder, Mapper<UserTermsMetaItemStored, UserTermsMetaItemEntity>> {
    /**
     * UserTermsMetaMapper needs no dependencies, so the scope is not read and each call returns a
     * new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<UserTermsMetaItemStored, UserTermsMetaItemEntity> = UserTermsMetaMapper()
}
