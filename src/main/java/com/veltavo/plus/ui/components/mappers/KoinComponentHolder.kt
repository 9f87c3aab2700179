/*
 * Resolves VideoCardModelMapper from Koin lazily, so the first getService call does the lookup and
 * later calls reuse it.
 */
package com.veltavo.plus.ui.components.mappers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class KoinComponentHolder : KoinComponent {
    private val lazyService = inject<VideoCardModelMapper>()
    fun getService() = lazyService.value
}
