/*
 * Declares the Koin module that wires the presentation layer: view models, the
 * LunaPageViewModelParameters bundle and the helpers they depend on. Each untyped get() is
 * resolved by the constructor parameter's type and fails when no loaded module provides it. A
 * single definition is built once and shared, and a factory definition builds a new instance on
 * every lookup.
 */
package com.veltavo.luna.presentation.di

import com.veltavo.luna.domain.repository.EuPortabilityRepository
import com.veltavo.luna.domain.usecases.login.GetTokenUseCase
import com.veltavo.luna.domain.usecases.login.GetUserStreamUseCase
import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import com.veltavo.luna.presentation.arkose.ArkoseViewModel
import com.veltavo.luna.presentation.debug.DebugViewModel
import com.veltavo.luna.presentation.interfaces.TemplateTransformer
import com.veltavo.luna.presentation.viewmodel.EuPortabilityViewModel
import com.veltavo.luna.presentation.viewmodel.AppRestartViewModel
import com.veltavo.luna.presentation.viewmodel.NavigationListViewModel
import com.veltavo.luna.presentation.viewmodel.TabbedPageViewModel
import com.veltavo.luna.presentation.viewmodel.LunaPageViewModel
import com.veltavo.luna.presentation.viewmodel.CategoriesPageViewModel
import com.veltavo.luna.presentation.viewmodel.LunaPageViewModelParameters
import com.veltavo.luna.presentation.viewmodel.AuthViewModel
import com.veltavo.luna.presentation.viewmodel.PageViewModel2
import com.veltavo.luna.presentation.viewmodel.helpers.ComponentSplitter
import com.veltavo.luna.presentation.viewmodel.helpers.ShowComponentsLoader
import com.veltavo.luna.presentation.viewmodel.helpers.TabbedPageState
import com.veltavo.luna.templateengine.PageBuilder
import com.veltavo.luna.templateengine.focus.FocusController
import com.veltavo.luna.templateengine.pagination.InfiniteScrollHandler
import com.veltavo.luna.templateengine.componentsUpdate.ComponentsUpdater
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // A factory builds a new bundle on each lookup, and each bundle pulls its own TabbedPageState
    // from the factory below. The other helpers are singles and are shared.
    factory {
        LunaPageViewModelParameters(
            get<PageBuilder>(),
            get(),
            get<ComponentSplitter>(),
            get<FocusController>(),
            get<TabbedPageState>(),
            get<ComponentsUpdater>(),
            get<TemplateTransformer>()
        )
    }
    // Koin's androidx viewModel DSL stores each instance in the owner's ViewModelStore, so a
    // screen keeps the same view model across configuration changes.
    viewModel {
        NavigationListViewModel(get(), get(), get())
    }
    viewModel {
        PageViewModel2(get())
    }

    viewModel {
        TabbedPageViewModel(get(), get())
    }

    viewModel {
        CategoriesPageViewModel(get(), get())
    }

    viewModel {
        LunaPageViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        AuthViewModel(
            get<GetUserStreamUseCase>(),
            get<GetTokenUseCase>(),
            get<UpdateUserTokenUseCase>(),
            get(),
            get()
        )
    }

    viewModel {
        AppRestartViewModel(get())
    }

    viewModel {
        EuPortabilityViewModel(get<EuPortabilityRepository>())
    }

    // The named arguments bind each get() to a parameter name, so reordering DebugViewModel's
    // constructor does not change this wiring.
    viewModel {
        DebugViewModel(
            navigationFeature = get(),
            clearUserDataUseCase = get(),
            lunaConfigurationDataStore = get(),
            lunaConfigBridge = get(),
            isPictureInPictureEnabled = get(),
            enablePictureInPicture = get(),
            disablePictureInPicture = get(),
            dispatcherProvider = get(),
            localConfigDataSource = get(),
        )
    }

    viewModel {
        ArkoseViewModel(get())
    }

    // One ComponentSplitter is kept for the whole app, built with the Context from
    // androidContext(), which must be set when Koin starts.
    single { ComponentSplitter(androidContext()) }
    // A factory, so no two lookups share tab state. Making it single would share one state across
    // every page bundle.
    factory<TabbedPageState> { TabbedPageState() }
    // A single, so every LunaPageViewModelParameters bundle gets the same ComponentsUpdater.
    single {
        ComponentsUpdater(
            getActiveVideoForShowUseCase = get()
        )
    }

    single {
        ShowComponentsLoader(
            get()
        )
    }

    single<InfiniteScrollHandler> { InfiniteScrollHandler() }
}
