/*
 * Builds this feature's Koin module list: a local module that binds the mapper, presenter and
 * navigator as factories, joined with the data and domain modules, which must supply the three use
 * cases, while CoroutineDispatchers has to be bound somewhere in the loaded graph.
 */
package com.veltavo.plus.legacyuseronboarding.main.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacyuseronboarding.data.di.legacyUserOnboardingDataModule
import com.veltavo.plus.legacyuseronboarding.domain.di.legacyUserOnboardingModule
import com.veltavo.plus.legacyuseronboarding.domain.usecases.GetOnboardingUseCase
import com.veltavo.plus.legacyuseronboarding.domain.usecases.MarkOnboardingSeenUseCase
import com.veltavo.plus.legacyuseronboarding.domain.usecases.OnboardingStatusUseCase
import com.veltavo.plus.legacyuseronboarding.main.presentation.LegacyUserOnboardingViewModelImpl
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingPresenter
import com.veltavo.plus.legacyuseronboarding.main.presentation.mappers.LegacyUserOnboardingMapper
import com.veltavo.plus.legacyuseronboarding.main.ui.LegacyUserOnboardingViewImpl
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingNavigator
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The `+` operators produce a List<Module>, so all three modules are loaded together, and each
 * factory builds a fresh instance on every get.
 */
val modules: List<Module> = module {
    factory { LegacyUserOnboardingMapper() }

    // Dependencies are resolved only when a presenter is requested, so a missing binding fails at
    // that point rather than at startup.
    factory<OnboardingPresenter> {
        LegacyUserOnboardingViewModelImpl(
            get<OnboardingStatusUseCase>(),
            get<GetOnboardingUseCase>(),
            get<LegacyUserOnboardingMapper>(),
            get<MarkOnboardingSeenUseCase>(),
            get<CoroutineDispatchers>()
        )
    }

    factory<OnboardingNavigator> {
        LegacyUserOnboardingViewImpl()
    }
} + legacyUserOnboardingDataModule + legacyUserOnboardingModule
