package com.veltavo.mux.di

import discovery.koin.core.Koin
import discovery.koin.core.component.KoinComponent

/**
 * Koin component that resolves its dependencies from the Koin instance
 * supplied by [koinApplication].
 */
interface MuxKoinComponent : KoinComponent {
    val koinApplication: Koin

    override fun getKoin(): Koin = koinApplication
}
