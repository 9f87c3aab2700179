/*
 * Wraps construction of the Versions-to-VersionsStored mapper in a Koin-compatible definition
 * object.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.VersionsStored
import com.veltavo.plus.config.data.persistence.mappers.stored.VersionsMapper
import com.veltavo.plus.config.domain.models.Versions
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.VersionsMapper].
 */
internal object VersionsMapperFactory : Function2<Scope, ParametersHolder, Mapper<Versions, VersionsStored>> {
    /**
     * Neither the scope nor the parameters are read, and each call yields a new mapper.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<Versions, VersionsStored> = VersionsMapper()
}
