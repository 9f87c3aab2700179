package com.veltavo.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Implementers choose which Koin instance is used, so they can pass KoinManager's instance instead
 * of a global one.
 */
interface KoinProvider : KoinComponent {
    val koinInstance: Koin

    // Resolves dependencies from the Koin instance supplied by the implementer
    override fun getKoin(): Koin = koinInstance
}
