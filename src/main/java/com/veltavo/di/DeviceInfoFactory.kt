/*
 * Builds DeviceInfo from the Koin Android context and a DeviceModel resolved from the same scope,
 * and ignores any parameters.
 */
package com.veltavo.di

import com.veltavo.deviceinfo.DeviceInfo
import com.veltavo.utils.DeviceModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DeviceInfoFactory: Function2<Scope, ParametersHolder, DeviceInfo> =
    { scope, _ ->
        DeviceInfo(scope.androidContext(), scope.get<DeviceModel>())
    }
