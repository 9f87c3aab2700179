/*
 * Koin factory that builds IsRemovableMapper from the List bound under
 * removableItemTypeNamesQualifier.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsRemovableMapperFactory : Function2<Scope, ParametersHolder, IsRemovableMapper> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): IsRemovableMapper =
        IsRemovableMapper(
                scope.get(List::class, removableItemTypeNamesQualifier, null) as List<String>
                    )
}
