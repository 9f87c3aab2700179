/*
 * Each call builds a new holder, so every call does a fresh Koin lookup.
 */
package com.veltavo.plus.ui.components.mappers

object KoinServiceProvider : Function0<VideoCardModelMapper> {
    override operator fun invoke() = KoinComponentHolder().getService()
}
