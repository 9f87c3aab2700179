package com.veltavo.plus.presentation.di

import com.veltavo.plus.infrastructure.deeplink.DeepLinkActionHandler
import com.veltavo.plus.presentation.viewmodel.DeeplinkViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [DeeplinkViewModel]'s instance
 *
 * @see DeeplinkViewModel
 */
internal val DeeplinkViewModelFactory = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    DeeplinkViewModel(
        scope.get<DeepLinkActionHandler>()
    )
}
