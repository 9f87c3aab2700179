/*
 * Registers the button mappers with Koin as factories, so each injection builds a new instance.
 */
package com.veltavo.plus.components.presentation.state.di.buttons.mappers

import com.veltavo.plus.components.presentation.state.buttons.downloads.mappers.DownloadButtonMapper
import com.veltavo.plus.components.presentation.state.buttons.toolbars.mappers.ToolbarButtonMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val buttonMappersModule: Module = module {
    // Only the image mapper is resolved through get(); defaultAction keeps its no-op default.
    factory { ToolbarButtonMapper(get()) }
    factory { DownloadButtonMapper() }
}
