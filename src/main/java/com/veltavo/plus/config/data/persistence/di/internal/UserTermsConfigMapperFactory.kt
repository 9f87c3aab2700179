/*
 * Builds the UserTermsConfig mapper from two nested mappers, one for meta items and one for term
 * ids, both resolved from the Koin scope by qualifier.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UserTermsConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsConfigMapper
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsConfigMapper].
 */
internal object UserTermsConfigMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<UserTermsConfig, UserTermsConfigStored>> {
    /**
     * Both lookups must succeed for a mapper to be built, since Koin's get throws on a missing
     * qualifier. The meta lookup runs before the ids lookup, and the parameters holder is ignored.
     */
    override fun invoke(scope: Scope, p2: ParametersHolder): Mapper<UserTermsConfig, UserTermsConfigStored> =
        UserTermsConfigMapper(
            metaMapper = scope.get(qualifier = MapperQualifiers.userTermsMetaItemDomainToStoredMapper),
            idsMapper = scope.get(qualifier = MapperQualifiers.userTermIdsDomainToStoredMapper)
        )
}
