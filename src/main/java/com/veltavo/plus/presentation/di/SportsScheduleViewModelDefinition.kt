/*
 * Koin definition that constructs a ScheduleViewModel with no injected dependencies, ignoring both
 * the resolving scope and the parameters holder.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.sportsschedule.television.presentation.viewmodel.ScheduleViewModel
import org.koin.core.scope.Scope

object SportsScheduleViewModelDefinition :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ScheduleViewModel> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ScheduleViewModel =
        ScheduleViewModel()
}
