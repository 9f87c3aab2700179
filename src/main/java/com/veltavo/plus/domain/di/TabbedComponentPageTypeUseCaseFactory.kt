/*
 * Hands TabbedComponentPageTypeUseCase the tab-state BehaviorSubject registered under
 * tabbedComponentPageTypeQualifier, ignoring the definition parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.tabbedComponentPageTypeQualifier
import com.veltavo.plus.domain.usecases.TabbedComponentPageTypeUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer

/**
 * Builds TabbedComponentPageTypeUseCase from the same qualified subject that
 * TabbedPageTypeUseCaseFactory uses.
 */
internal object TabbedComponentPageTypeUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TabbedComponentPageTypeUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): TabbedComponentPageTypeUseCase {
        // Koin looks up by class and qualifier, so the State type argument plays no part in the
        // lookup; the qualifier alone picks this subject among BehaviorSubject registrations.
        val subject = scope.get<io.reactivex.subjects.BehaviorSubject<TabbedPageTabsContainer.State>>(
            qualifier = tabbedComponentPageTypeQualifier
        )
        return TabbedComponentPageTypeUseCase(subject)
    }
}
