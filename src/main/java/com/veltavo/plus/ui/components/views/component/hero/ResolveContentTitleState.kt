/*
 * Resolves a ContentTitleState from Koin, using the component's scope when it has one and the root
 * scope when it does not.
 */
package com.veltavo.plus.ui.components.views.component.hero

import com.veltavo.plus.ui.components.views.ContentTitleState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class ResolveContentTitleState(
        private val koinComponent: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
    ) : () -> ContentTitleState {
        /**
         * The fallback hinges only on the cast: a KoinScopeComponent always resolves from its own
         * scope, and a missing definition there throws instead of reaching the root scope.
         */
        override fun invoke(): ContentTitleState =
            (koinComponent as? KoinScopeComponent)?.scope
                ?.get(qualifier, parameters)
                ?: koinComponent.getKoin().scopeRegistry.rootScope
                    .get(qualifier, parameters)
}
