/*
 * Koin definition that builds a ScrubberPositionCalculator. Its one dependency is resolved from
 * the scope by the constructor's parameter type, and the parameters holder is ignored.
 */
package com.veltavo.di

import com.veltavo.playerview.utils.ScrubberPositionCalculator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScrubberPositionCalculatorDefinition : Function2<Scope, ParametersHolder, ScrubberPositionCalculator> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScrubberPositionCalculator {
        return ScrubberPositionCalculator(scope.get())
    }
}
