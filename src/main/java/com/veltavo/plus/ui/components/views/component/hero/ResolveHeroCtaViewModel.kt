/*
 * Resolves a HeroCtaViewModel through Koin, preferring the caller's own scope over the root scope.
 */
package com.veltavo.plus.ui.components.views.component.hero

import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class ResolveHeroCtaViewModel(
  private val koinComponent: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> HeroCtaViewModel {
    /**
     * Only a failed cast to KoinScopeComponent sends the lookup to the root scope; errors from the
     * component's own scope propagate and are not retried.
     */
    override fun invoke(): HeroCtaViewModel =
        (koinComponent as? KoinScopeComponent)?.scope
            ?.get(qualifier, parameters)
            ?: koinComponent.getKoin().scopeRegistry.rootScope
                .get(qualifier, parameters)
}
