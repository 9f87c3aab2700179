/*
 * Registers Koin bindings for the downloads bottom sheet. Each request creates new mappers and a
 * new delete-confirmation holder, while the state holder is shared.
 */
package com.veltavo.compositions.bottomsheet.presentation.state.di

import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DeleteConfirmationStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.DownloadItemMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.DownloadsPresentationMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.mappers.MetadataMapper

val module = org.koin.dsl.module {
    factory { MetadataMapper() }
    factory { DownloadsPresentationMapper(get()) }
    factory { DownloadItemMapper() }
    factory { DeleteConfirmationStateHolder() }
    // single keeps one state holder per Koin container, so every injection point sees the same
    // state; its three get() calls resolve constructor arguments by type.
    single { DownloadsBottomSheetStateHolder(get(), get(), get()) }
}
