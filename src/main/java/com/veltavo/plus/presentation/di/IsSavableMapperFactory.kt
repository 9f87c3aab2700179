/*
 * Koin factory that builds IsSavableMapper from the string list bound under
 * savableItemTypeNamesQualifier; the companion INSTANCE gives Java callers one shared function
 * object.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.mappers.IsSavableMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class IsSavableMapperFactory : Lambda<IsSavableMapper>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, IsSavableMapper> {
    companion object {
        @JvmField
        val INSTANCE = IsSavableMapperFactory()
    }

    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): IsSavableMapper {
        // Only the qualifier keeps this lookup apart from the other List bindings, such as the
        // removable type names.
        return IsSavableMapper(factory.get<List<String>>(List::class, savableItemTypeNamesQualifier, null))
    }
}
