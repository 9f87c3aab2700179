/*
 * Koin definition for the sports ScheduleViewModel: it resolves the ShowEarlierCtaFactory and the
 * CoroutineDispatchers from the scope and passes them to the constructor in that order.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.television.ui.components.factories.ShowEarlierCtaFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SportsScheduleViewModelFactory : Function2<Scope, ParametersHolder, ScheduleViewModel> {
    /**
     * The factory is looked up by its concrete class but passed as a ComponentFactory, so the cast
     * throws if the resolved instance is not one.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleViewModel =
        ScheduleViewModel(
                scope.get(ShowEarlierCtaFactory::class) as ComponentFactory,
                scope.get(CoroutineDispatchers::class) as CoroutineDispatchers
                    )
}
