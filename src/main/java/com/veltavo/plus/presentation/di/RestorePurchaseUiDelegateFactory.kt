package com.veltavo.plus.presentation.di

import com.veltavo.luna.presentation.dialog.DialogLauncher
import com.veltavo.plus.presentation.fragments.utils.RestorePurchaseUiDelegate
import org.koin.core.scope.Scope

/**
 * Factory of the [RestorePurchaseUiDelegate]'s instance
 *
 * @see RestorePurchaseUiDelegate
 */
internal val RestorePurchaseUiDelegateFactory = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    RestorePurchaseUiDelegate(
        scope.get<DialogLauncher>()
    )
}
