/*
 * Koin definition that builds a TemplateViewModel from three scope lookups: the LunaLauncher, the
 * ArkoseSiteKeyProvider and the CompositeAnalyticsTracker. It does not read the parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.viewmodels.TemplateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TemplateViewModelFactory : Function2<Scope, ParametersHolder, TemplateViewModel> {
    /**
     * Each dependency is looked up by its class with no qualifier, so the unqualified binding of
     * that type is the one injected.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): TemplateViewModel =
        TemplateViewModel(
                scope.get(LunaLauncher::class) as com.veltavo.luna.LunaLauncher,
                scope.get(ArkoseSiteKeyProvider::class) as com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider,
                scope.get(CompositeAnalyticsTracker::class) as CompositeAnalyticsTracker
                    )
}
