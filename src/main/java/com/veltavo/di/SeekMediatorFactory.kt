/*
 * Koin definition that makes a new SeekMediator with no dependencies; scope and parameters are
 * ignored.
 */
package com.veltavo.di

import com.veltavo.exoplayer.SeekMediator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SeekMediatorFactory : (Scope, ParametersHolder) -> SeekMediator {
    override fun invoke(scope: Scope, params: ParametersHolder): SeekMediator {
        return SeekMediator()
    }
}
