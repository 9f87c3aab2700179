/*
 * Registers the dialog stores with Koin, each under its own string qualifier so callers can
 * resolve the right MviStore binding. The alert store is a factory, so every lookup builds a fresh
 * instance. The download store is a single, so all lookups share one instance and its state.
 */
package com.veltavo.plus.presentation.dialogs.state.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.dialogs.models.DialogModel
import com.veltavo.plus.presentation.dialogs.models.DownloadEvent
import com.veltavo.plus.presentation.dialogs.state.AlertDialogStore
import com.veltavo.plus.presentation.dialogs.state.DialogState
import com.veltavo.plus.presentation.dialogs.state.DownloadDialogAction
import com.veltavo.plus.presentation.dialogs.state.DownloadDialogStore
import com.veltavo.plus.presentation.state.MviStore
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

val alertDialogReducerQualifier = StringQualifier("alertDialogReducer")
val alertDialogEventReducerQualifier = StringQualifier("alertDialogEventReducer")

val dialogStateModule = module {
    factory<MviStore<DialogModel, DialogState>>(alertDialogReducerQualifier) {
        AlertDialogStore(get<CoroutineDispatchers>())
    }
    // Both stores take CoroutineDispatchers from the container, so that binding must be registered
    // in some loaded module.
    single<MviStore<DownloadEvent, DownloadDialogAction>>(alertDialogEventReducerQualifier) {
        DownloadDialogStore(get<CoroutineDispatchers>())
    }
}
