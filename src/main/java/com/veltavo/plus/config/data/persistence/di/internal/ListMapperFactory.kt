/*
 * Provides a VersionsEntityMapper, which maps VersionsEntity to VersionsStored, as a function
 * object callable with a Koin scope and parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.persistence.entities.VersionsEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.VersionsEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListMapperFactory : Function2<Scope, ParametersHolder, Mapper<VersionsEntity, VersionsStored>> {
    /**
     * Needs no other definitions from the scope and constructs a new mapper with no arguments each
     * time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<VersionsEntity, VersionsStored> = VersionsEntityMapper()
}
