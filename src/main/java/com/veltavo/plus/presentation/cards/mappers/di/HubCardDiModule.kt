/*
 * Registers HubCardMapper with Koin for hub-card mapping.
 */
package com.veltavo.plus.presentation.cards.mappers.di

import com.veltavo.plus.presentation.cards.mappers.hubcard.HubCardMapper
import org.koin.dsl.module

/**
 * DI definitions for hub-cards mappers
 */
val hubCardMappersModule = module {
    // factory builds a new mapper on every injection instead of sharing one instance.
    factory {
        HubCardMapper()
    }
}
