package com.veltavo.di

import com.veltavo.utils.hdmi.mode.HdmiModeSwitchHandler
import com.veltavo.utils.hdmi.mode.HdmiModeSwitcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [HdmiModeSwitcher]
 */
internal val HdmiModeFactory: Function2<Scope, ParametersHolder, HdmiModeSwitcher> =
    { scope, _ ->
        HdmiModeSwitchHandler(scope.androidContext())
    }
