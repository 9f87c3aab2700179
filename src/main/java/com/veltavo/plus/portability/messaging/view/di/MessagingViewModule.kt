/*
 * Registers a Koin module that builds a new DefaultMessagingViewBinder each time a
 * MessagingViewBinder is requested.
 */
package com.veltavo.plus.portability.messaging.view.di

import com.veltavo.plus.portability.messaging.view.DefaultMessagingViewBinder
import com.veltavo.plus.portability.messaging.view.MessagingViewBinder
import org.koin.dsl.module

val messagingModule = module {
    factory<MessagingViewBinder> { DefaultMessagingViewBinder() }
}
