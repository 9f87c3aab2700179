package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.mappers.IsActionableMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class MyListItemMapperFactory : Lambda<IsActionableMapper>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, IsActionableMapper> {
    companion object {
        @JvmField
        val INSTANCE = MyListItemMapperFactory()
    }

    /**
     * Creates an IsActionableMapper with no dependencies on every resolution.
     */
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): IsActionableMapper {
        return IsActionableMapper()
    }
}
