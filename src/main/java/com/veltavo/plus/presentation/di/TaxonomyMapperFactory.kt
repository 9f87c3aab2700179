/*
 * Koin definition that returns a new TaxonomyMapper on each call, built with no arguments. It uses
 * neither the scope nor the parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TaxonomyMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaxonomyMapperFactory : Function2<Scope, ParametersHolder, TaxonomyMapper> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): TaxonomyMapper =
        TaxonomyMapper(
                )
}
