package com.veltavo.mux.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Koin component that resolves its dependencies from the Koin instance
 * supplied by [koinApplication].
 */
interface MuxKoinComponent : KoinComponent {
    val koinApplication: Koin

    override fun getKoin(): Koin = koinApplication
}
