package com.veltavo.luna.presentation.di

import com.veltavo.luna.domain.repository.f as EuPortabilityRepository
import com.veltavo.luna.domain.usecases.login.l as GetTokenUseCase
import com.veltavo.luna.domain.usecases.login.p as GetUserStreamUseCase
import com.veltavo.luna.domain.usecases.login.v as UpdateUserTokenUseCase
import com.veltavo.luna.presentation.arkose.h as ArkoseViewModel
import com.veltavo.luna.presentation.debug.a0 as DebugViewModel
import com.veltavo.luna.presentation.interfaces.d as TemplateTransformer
import com.veltavo.luna.presentation.viewmodel.b as EuPortabilityViewModel
import com.veltavo.luna.presentation.viewmodel.c as AppRestartViewModel
import com.veltavo.luna.presentation.viewmodel.e as NavigationListViewModel
import com.veltavo.luna.presentation.viewmodel.e0 as TabbedPageViewModel
import com.veltavo.luna.presentation.viewmodel.i as LunaPageViewModel
import com.veltavo.luna.presentation.viewmodel.o0 as CategoriesPageViewModel
import com.veltavo.luna.presentation.viewmodel.t as LunaPageViewModelParameters
import com.veltavo.luna.presentation.viewmodel.u as AuthViewModel
import com.veltavo.luna.presentation.viewmodel.v as PageViewModel
import com.veltavo.luna.presentation.viewmodel.helpers.a as ComponentSplitter
import com.veltavo.luna.presentation.viewmodel.helpers.i as ShowComponentsLoader
import com.veltavo.luna.presentation.viewmodel.helpers.j as TabbedPageState
import com.veltavo.luna.templateengine.f0 as PageBuilder
import com.veltavo.luna.templateengine.focus.a as FocusController
import com.veltavo.luna.templateengine.pagination.a as InfiniteScrollHandler
import com.veltavo.luna.templateengine.componentsUpdate.a as ComponentsUpdater
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions resolve lazily on the first get(), so a missing binding fails only at that point,
 * not when the module loads.
 */
val appModule = module {
    // A factory, so every injection builds a new parameter bundle with its own TabbedPageState,
    // while the single definitions below are shared by all bundles.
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
    // viewModel instances are kept in the owner's ViewModelStore, so one instance survives
    // configuration changes; untyped get() calls resolve by the constructor's parameter types.
    viewModel {
        NavigationListViewModel(get(), get(), get())
    }
    viewModel {
        PageViewModel(get())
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

    viewModel {
        DebugViewModel(
            navigation = get(),
            logoutUserUseCase = get(),
            authenticationService = get(),
            cleaner = get(),
            isPipEnabledUseCase = get(),
            pipExitUseCase = get(),
            pipEnterUseCase = get(),
            dispatcherProvider = get(),
            configProvider = get(),
        )
    }

    viewModel {
        ArkoseViewModel(get())
    }

    // Needs androidContext() registered when Koin starts, otherwise resolution throws; the
    // application context is held for the singleton's lifetime.
    single { ComponentSplitter(androidContext()) }
    // Factory rather than single: each consumer gets a fresh state object.
    factory<TabbedPageState> { TabbedPageState() }
    single {
        ComponentsUpdater(
            showVideoUseCase = get()
        )
    }

    single {
        ShowComponentsLoader(
            get()
        )
    }

    // One instance for the whole app, shared by every caller.
    single<InfiniteScrollHandler> { InfiniteScrollHandler() }
}
