/*
 * Binds two profile use-case interfaces to their implementations in a Koin module. Factory scope
 * builds a new instance on every injection, and each instance wraps a repository that the Koin
 * graph must supply.
 */
package com.veltavo.plus.business.profile.domain.di

import com.veltavo.plus.business.profile.domain.repository.ProfileCacheRepository
import com.veltavo.plus.business.profile.domain.repository.ProfileRepository
import com.veltavo.plus.business.profile.domain.usecases.GetProfileUseCase
import com.veltavo.plus.business.profile.domain.usecases.HasProfilesUseCase
import com.veltavo.plus.business.profile.domain.usecases.LocalProfileUseCase
import com.veltavo.plus.business.profile.domain.usecases.ProfileRepositoryUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the profile domain use cases.
 */
val profileDomainModule: Module = module {
    // Backed by the cache repository rather than ProfileRepository.
    factory<GetProfileUseCase> { ProfileRepositoryUseCase(get<ProfileCacheRepository>()) }

    factory<HasProfilesUseCase> { LocalProfileUseCase(get<ProfileRepository>()) }
}
