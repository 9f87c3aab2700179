/*
 * Supplies a Koin definition that returns a new IsActionableMapper through a single shared
 * function object.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.mappers.IsActionableMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The arity 2 given to Lambda matches the scope and parameter holder that invoke receives.
 */
class IsActionableMapperFactory : Lambda<IsActionableMapper>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, IsActionableMapper> {
    companion object {
        @JvmField
        val INSTANCE = IsActionableMapperFactory()
    }

    /**
     * Creates an IsActionableMapper with no dependencies on every resolution.
     */
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): IsActionableMapper {
        return IsActionableMapper()
    }
}
