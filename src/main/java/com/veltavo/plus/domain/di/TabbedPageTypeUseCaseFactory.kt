/*
 * Koin definition that gives TabbedPageTypeUseCase the BehaviorSubject of
 * TabbedPageTabsContainer.State held under tabbedComponentPageTypeQualifier; parameters go unused.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.tabbedComponentPageTypeQualifier
import com.veltavo.plus.domain.usecases.TabbedPageTypeUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer

internal object TabbedPageTypeUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TabbedPageTypeUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): TabbedPageTypeUseCase {
        // TabbedComponentPageTypeUseCaseFactory resolves this same qualifier, so both use cases get the
        // subject that DataModules registers under it.
        val subject = scope.get<io.reactivex.subjects.BehaviorSubject<TabbedPageTabsContainer.State>>(
            qualifier = tabbedComponentPageTypeQualifier
        )
        // As a BehaviorSubject it hands its latest State to each new subscriber, so this use case
        // sees the current tab state even when it subscribes after that state was set.
        return TabbedPageTypeUseCase(subject)
    }
}
