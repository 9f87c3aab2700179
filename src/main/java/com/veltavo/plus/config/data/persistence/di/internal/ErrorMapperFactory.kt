/*
 * Provides the Koin definition that maps any Throwable to a DomainError through a
 * ThrowableErrorMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.errors.ThrowableErrorMapper
import com.veltavo.plus.config.domain.models.errors.DomainError
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves [ThrowableErrorMapper] that maps a [Throwable] to a [DomainError].
 */
internal class ErrorMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<Throwable, DomainError>> {
    /**
     * Returns a fresh mapper on each invocation. Nothing is resolved from the scope, so this
     * definition depends on no other bindings and cannot fail for lack of one.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<Throwable, DomainError> = ThrowableErrorMapper()

    /**
     * Stateless, so one shared instance can be reused as the definition.
     */
    internal companion object {
        /**
         * Singleton instance of the factory.
         */
        val instance = ErrorMapperFactory()
    }
}
