/*
 * Registers Koin factories for the hub card. Each request for HubCardViewModel builds a new
 * HubCardViewModelImpl over a new HubCardStore, whose two constructor arguments are also resolved
 * from Koin.
 */
package com.veltavo.plus.presentation.cards.viewmodels.hubcard.di

import com.veltavo.plus.presentation.cards.state.hubcard.HubCardStore
import com.veltavo.plus.presentation.cards.viewmodels.hubcard.HubCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.hubcard.HubCardViewModelImpl
import org.koin.dsl.module

val hubCardModule = module {
    factory<HubCardViewModel> { HubCardViewModelImpl(get()) }
    factory { HubCardStore(get(), get()) }
}
