/*
 * Koin definition that builds an ArkoseSiteKeyProvider from the scope's LunaLauncher; the passed
 * parameters are ignored.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import org.koin.core.scope.Scope

internal val ArkoseSiteKeyProviderDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ArkoseSiteKeyProvider {
    return ArkoseSiteKeyProvider(
        get(LunaLauncher::class, null, null)
    )
}
