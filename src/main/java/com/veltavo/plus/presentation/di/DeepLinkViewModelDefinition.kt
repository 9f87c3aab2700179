/*
 * Koin definition that builds DeepLinkViewModel from the LunaLauncher, DeepLinker and
 * GlobalIdentityPlugin found in the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.deeplink.DeepLinkViewModel
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import org.koin.core.scope.Scope

internal val DeepLinkViewModelDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): DeepLinkViewModel {
    // The arguments are positional, so their order must follow the DeepLinkViewModel constructor.
    return DeepLinkViewModel(
        get(LunaLauncher::class, null, null),
        get(DeepLinker::class, null, null),
        get(GlobalIdentityPlugin::class, null, null)
    )
}
