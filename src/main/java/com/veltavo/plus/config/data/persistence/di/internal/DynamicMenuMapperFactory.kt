/*
 * Provides a Koin definition that creates a DynamicMenuEntityMapper without looking anything up in
 * the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.stored.DynamicMenuEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves [DynamicMenuEntityMapper].
 */
internal class DynamicMenuMapperFactory :
    Function2<Scope, ParametersHolder, DynamicMenuEntityMapper> {
    /**
     * The return type is inferred as the concrete DynamicMenuEntityMapper, not a Mapper interface.
     * Callers of invoke therefore see the concrete class.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = DynamicMenuEntityMapper()

    internal companion object {
        /**
         * Singleton instance of the factory.
         */
        val instance = DynamicMenuMapperFactory()
    }
}
