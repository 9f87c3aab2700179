/*
 * Supplies the Koin definition that builds the mapper from UserTermsConfigStored to
 * UserTermsConfigEntity out of two child mappers fetched from the scope by qualifier.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.persistence.entities.UserTermsConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.UserTermsMapper
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionEight : Function2<Scope, ParametersHolder, Mapper<UserTermsConfigStored, UserTermsConfigEntity>> {
    /**
     * Both children are looked up on each call; in this package's module their qualifiers are
     * bound to EntityMapperDefinitionTen and EntityMapperDefinitionSix, and Koin throws if a
     * lookup finds no binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<UserTermsConfigStored, UserTermsConfigEntity> = UserTermsMapper(
        metaMapper = scope.get(MapperQualifiers.userTermsMetaItemStoredToEntityMapper),
        idsMapper = scope.get(MapperQualifiers.userTermIdsStoredToEntityMapper)
    )
}
