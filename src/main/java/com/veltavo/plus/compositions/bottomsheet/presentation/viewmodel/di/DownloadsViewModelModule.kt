/*
 * Registers DownloadsViewModel with Koin as a single instance whose dependencies are each resolved
 * by type. It also binds DownloadEventTracker to a new DownloadEventTrackerImpl on every request.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.di

import com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads.DownloadsViewModel
import com.veltavo.plus.downloads.events.presentation.DownloadEventTrackerImpl
import com.veltavo.plus.downloads.events.presentation.api.DownloadEventTracker
import com.veltavo.plus.presentation.dialogs.state.di.alertDialogEventReducerQualifier
import org.koin.core.module.Module
import org.koin.dsl.module

val downloadsViewModelModule: Module = module {
    single {
        // The exception reducer is looked up under alertDialogEventReducerQualifier, so it gets
        // the binding registered with that qualifier and not an unqualified binding of the same
        // type.
        DownloadsViewModel(
            reducer = get(),
            deleteConfirmationReducer = get(),
            observeDownloadUseCase = get(),
            cancelDownloadUseCase = get(),
            startDownloadUseCase = get(),
            deleteDownloadUseCase = get(),
            trackEventUseCase = get(),
            dispatcherProvider = get(),
            downloadsTrackedAdapter = get(),
            downloadsExceptionEventReducer = get(qualifier = alertDialogEventReducerQualifier)
        )
    }
    factory<DownloadEventTracker> { DownloadEventTrackerImpl(get()) }
}
