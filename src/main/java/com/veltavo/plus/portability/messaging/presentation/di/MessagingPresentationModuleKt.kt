/*
 * Koin bindings for the messaging presentation layer: the base messaging view model type resolves
 * to the concrete view model with view model scoping, and the view factory contract resolves to
 * its default implementation, built fresh on each request.
 */
package com.veltavo.plus.portability.messaging.presentation.di

import com.veltavo.plus.portability.messaging.presentation.BaseMessagingViewModel
import com.veltavo.plus.portability.messaging.presentation.MessagingViewModel
import com.veltavo.plus.portability.messaging.view.DefaultMessagingViewFactory
import com.veltavo.plus.portability.messaging.view.MessagingViewFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    viewModel<BaseMessagingViewModel> {
        MessagingViewModel()
    }

    factory<MessagingViewFactory> {
        DefaultMessagingViewFactory()
    }
}
