/*
 * Koin definition that satisfies ConfigApi with a LunaConfigSource built from the scope's
 * LunaLauncher and CoroutineDispatchers, so callers asking for ConfigApi receive that
 * implementation.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.common.config.data.network.ConfigApi
import com.veltavo.plus.common.config.data.network.LunaConfigSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

internal val ConfigApiDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ConfigApi {
    return LunaConfigSource(
        get(LunaLauncher::class, null, null),
        get(CoroutineDispatchers::class, null, null)
    )
}
