/*
 * Resolves a BadgeRenderer from Koin, looking first in the component's own scope and otherwise in
 * the root scope.
 */
package com.veltavo.plus.ui.components.views.component.hero

import com.veltavo.plus.ui.components.views.component.hero.badges.BadgeRenderer
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class ResolveBadgesViewModel(
  private val koinComponent: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> BadgeRenderer {
    /**
     * The root scope is used only when koinComponent is not a KoinScopeComponent; if the own-scope
     * lookup fails it throws rather than falling back.
     */
    override fun invoke(): BadgeRenderer =
        (koinComponent as? KoinScopeComponent)?.scope
            ?.get(qualifier, parameters)
            ?: koinComponent.getKoin().scopeRegistry.rootScope
                .get(qualifier, parameters)
}
