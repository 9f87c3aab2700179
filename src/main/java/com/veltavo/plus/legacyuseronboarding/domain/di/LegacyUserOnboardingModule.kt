/*
 * Koin module that binds the three onboarding use cases, each wrapped around one repository
 * binding. Every entry is a factory, so each lookup builds a fresh instance. The use cases ask for
 * OnboardingRepository, which resolves by fetching LegacyUserOnboardingRepositoryImpl from the
 * container.
 */
package com.veltavo.plus.legacyuseronboarding.domain.di

import com.veltavo.plus.legacyuseronboarding.data.repositories.LegacyUserOnboardingRepositoryImpl
import com.veltavo.plus.legacyuseronboarding.domain.repositories.OnboardingRepository
import com.veltavo.plus.legacyuseronboarding.domain.usecases.GetLegacyUserOnboardingInfoImpl
import com.veltavo.plus.legacyuseronboarding.domain.usecases.GetOnboardingUseCase
import com.veltavo.plus.legacyuseronboarding.domain.usecases.MarkLegacyUserOnboardingShownImpl
import com.veltavo.plus.legacyuseronboarding.domain.usecases.MarkOnboardingSeenUseCase
import com.veltavo.plus.legacyuseronboarding.domain.usecases.OnboardingStatusUseCase
import com.veltavo.plus.legacyuseronboarding.domain.usecases.ShouldShowLegacyUserOnboardingImpl
import org.koin.dsl.module

val legacyUserOnboardingModule =
    module {
        // Order inside the module doesn't matter, because each lambda runs only when its type is
        // requested, after every definition is registered.
        factory<OnboardingStatusUseCase> {
            ShouldShowLegacyUserOnboardingImpl(
                legacyUserOnboardingRepository = get<OnboardingRepository>()
            )
        }
        factory<MarkOnboardingSeenUseCase> {
            MarkLegacyUserOnboardingShownImpl(
                legacyUserOnboardingRepository = get<OnboardingRepository>()
            )
        }
        factory<GetOnboardingUseCase> {
            GetLegacyUserOnboardingInfoImpl(
                legacyUserOnboardingRepository = get<OnboardingRepository>()
            )
        }
        factory<OnboardingRepository> {
            // Returns whatever instance the container supplies for the concrete class. Koin throws
            // at lookup time if no loaded module declares it.
            get<LegacyUserOnboardingRepositoryImpl>()
        }
    }
