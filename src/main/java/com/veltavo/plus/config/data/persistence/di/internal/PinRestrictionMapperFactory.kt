/*
 * Provides the PinRestriction-to-PinRestrictionStored mapper through an object implementing the
 * Koin-style (Scope, ParametersHolder) function type.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.PinRestrictionStored
import com.veltavo.plus.config.data.persistence.mappers.stored.PinRestrictionMapper
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinRestrictionMapperFactory :
    (Scope, ParametersHolder) -> Mapper<PinRestriction, PinRestrictionStored> {
    /**
     * No lookups or parameters are involved, and a fresh PinRestrictionMapper is built on each
     * invocation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<PinRestriction, PinRestrictionStored> =
        PinRestrictionMapper()
}
