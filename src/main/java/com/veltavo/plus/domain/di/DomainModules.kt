/*
 * Declares the Koin module that builds domain use cases, each resolving its repository from the
 * container, so those repositories must be registered in a loaded module or resolution fails.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.SearchShowsRepository
import com.veltavo.plus.data.repositories.SearchVideosRepository
import com.veltavo.plus.domain.repositories.ProfileRepository
import com.veltavo.plus.domain.usecases.DeleteProfileUseCase
import com.veltavo.plus.domain.usecases.GetShowsListUseCase
import com.veltavo.plus.domain.usecases.UserDetailsUseCase
import com.veltavo.plus.domain.usecases.VideoListUseCase
import org.koin.dsl.module

@JvmField
val domainModule = module {
    // single keeps one shared instance, created on first request and reused afterwards.
    single { VideoListUseCase(get<SearchVideosRepository>()) }

    single { GetShowsListUseCase(get<SearchShowsRepository>()) }
    // factory creates a new UserDetailsUseCase on every request, registered under the
    // DeleteProfileUseCase type.
    factory<DeleteProfileUseCase> {
        UserDetailsUseCase(get<ProfileRepository>())
    }
}

/**
 * Returns the same module instance as domainModule.
 */
internal fun getDomainModule() = domainModule
