/*
 * Provides a dependency-free definition for the mapper between UserTermIds and UserTermIdsStored,
 * in the scope-and-parameters function shape Koin accepts.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermIdsMapper
import com.veltavo.plus.config.domain.models.UserTermIds
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.UserTermIdsMapper].
 */
internal object UserTermIdsMapperFactory : Function2<Scope, ParametersHolder, Mapper<UserTermIds, UserTermIdsStored>> {
    /**
     * Builds a new mapper per call without reading the scope or the parameters.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<UserTermIds, UserTermIdsStored> =
        UserTermIdsMapper()
}
