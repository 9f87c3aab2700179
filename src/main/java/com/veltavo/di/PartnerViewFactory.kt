/*
 * Koin definition that fills the PartnerView role with a new partner logo presenter, taking
 * nothing from the scope.
 */
package com.veltavo.di

import com.veltavo.partners.PartnerLogoPresenter
import com.veltavo.partners.PartnerView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PartnerViewFactory : (Scope, ParametersHolder) -> PartnerView {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PartnerView =
        PartnerLogoPresenter()
}
