/*
 * Koin definition that returns a new DeviceModel on each call, taking nothing from the scope.
 */
package com.veltavo.di

import com.veltavo.utils.DeviceModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceModelFactory : (Scope, ParametersHolder) -> DeviceModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceModel {
        return DeviceModel()
    }
}
