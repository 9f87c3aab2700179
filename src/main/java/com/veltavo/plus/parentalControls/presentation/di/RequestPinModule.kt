package com.veltavo.plus.parentalControls.presentation.di

import com.veltavo.plus.common.config.urls.domain.usecases.GetHelpUrlUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.UrlMapperUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinViewModel
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin viewModel scope ties each RequestPinViewModel2 to its owner's lifecycle, so it survives
 * configuration changes. All four dependencies must already be bound elsewhere or resolution fails
 * when the screen opens.
 */
val requestPinModule: Module = module {
    viewModel<RequestPinViewModel> {
        RequestPinViewModel2(
            dispatcherProvider = get<CoroutineDispatchers>(),
            switchProfile = get<ProfileUpdateUseCase>(),
            getShortManageProfileUrl = get<GetHelpUrlUseCase>(),
            getManageProfileUrl = get<UrlMapperUseCase>()
        )
    }
}
