/*
 * Koin factory that builds IsValidTemplateMapper from the template IDs bound as a List under
 * saveTipQualifyingTemplateIdsQualifier.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsValidTemplateMapperFactory : Function2<Scope, ParametersHolder, IsValidTemplateMapper> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): IsValidTemplateMapper =
        IsValidTemplateMapper(
                scope.get(List::class, saveTipQualifyingTemplateIdsQualifier, null) as List<String>
                    )
}
