package com.veltavo.di

import com.veltavo.deviceinfo.DeviceInfo
import com.veltavo.utils.DeviceModel
import discovery.koin.android.ext.koin.androidContext
import discovery.koin.core.parameter.ParametersHolder
import discovery.koin.core.scope.Scope

/**
 * A DeviceModel definition must exist in the scope, or resolving DeviceInfo fails.
 */
internal val DeviceInfoFactory: Function2<Scope, ParametersHolder, DeviceInfo> =
    { scope, _ ->
        DeviceInfo(scope.androidContext(), scope.get<DeviceModel>())
    }
