package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.CountdownTimer
import com.veltavo.plus.presentation.DefaultDelayScheduler
import org.koin.core.scope.Scope

/**
 * Factory for the [CountdownTimer]'s instance
 *
 * @see CountdownTimer
 * @see DefaultDelayScheduler
 */
internal val PresenterFactory: (Scope, org.koin.core.parameter.ParametersHolder) -> CountdownTimer =
    { scope: Scope, _: org.koin.core.parameter.ParametersHolder -> DefaultDelayScheduler() }
