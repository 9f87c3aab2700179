/*
 * Koin definition that builds a DateHeaderFactory from the scope's LocaleProvider; any parameters
 * passed at resolution are ignored.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.ui.components.factories.contentgrid.DateHeaderFactory
import org.koin.core.scope.Scope

internal val DateHeaderFactoryDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): DateHeaderFactory {
    return DateHeaderFactory(
        get(LocaleProvider::class, null, null)
    )
}
