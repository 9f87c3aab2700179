/*
 * Declares how Koin builds the EPG view models. Each factory block makes a new instance per
 * request and fills constructor arguments with get(), which resolves by parameter type, so every
 * needed type must be bound in a loaded module or creation fails at runtime.
 */
package com.veltavo.plus.epg.presentation.di

import com.veltavo.plus.epg.presentation.viewmodels.EpgFlagViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgIndexViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgPageViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgParentPageViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgTimePositionViewModel
import com.veltavo.plus.epg.presentation.viewmodels.TickViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val defaultModule: Module = module {

    factory {
        EpgPageViewModel()
    }

    factory {
        // Named arguments pair each resolved dependency with its parameter explicitly.
        EpgParentPageViewModel(
            timeFormat = get(),
            timeBarPosition = get(),
            parentDimensions = get(),
            dayLabelFilterMapper = get(),
            dispatcherProvider = get(),
            minuteClock = get(),
        )
    }

    factory {
        EpgTimePositionViewModel(
            timePosition = get(),
            dispatcherProvider = get(),
        )
    }

    factory {
        TickViewModel(
            dispatcherProvider = get()
        )
    }

    factory {
        EpgIndexViewModel(get())
    }

    // Registered as single, so all callers share one EpgFlagViewModel and whatever state it holds.
    single {
        EpgFlagViewModel(get())
    }

}
