/*
 * Registers six user use-case factories into a Koin module supplied by the caller, each built with
 * a UserRepository resolved from the same container. Bindings are keyed by the real imported
 * types, so callers must request those (for example UserFlagUseCase), not the alias names. A
 * UserRepository definition must be present in the same Koin graph, or resolving any of these
 * factories fails.
 */
package com.veltavo.plus.common.user.domain.di

import com.veltavo.plus.common.user.domain.repositories.UserRepository
import com.veltavo.plus.common.user.domain.usecases.FetchUserStringUseCase as GetFreshUserTokenUseCase
import com.veltavo.plus.common.user.domain.usecases.UserStringLookupUseCase as GetUserIdUseCase
import com.veltavo.plus.common.user.domain.usecases.GetUserIdUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.GetUserTokenUseCase
import com.veltavo.plus.common.user.domain.usecases.IsEmailVerifiedUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.IsSubscribedUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.UserCheckUseCase as IsUserEmailVerifiedUseCase
import com.veltavo.plus.common.user.domain.usecases.UserFlagUseCase as IsUserSubscribedUseCase
import com.veltavo.plus.domain.usecases.UserUseCase
import com.veltavo.plus.domain.usecases.UserUseCase as UserUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.IsLoggedInUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase as IsUserLoggedInUseCase
import org.koin.core.module.Module

internal object UserDomainModuleConfig {

    // Every use case is a factory built on the shared user repository.
    fun defineUseCases(module: Module) {
        // UserUseCaseImpl is only an import alias of UserUseCase, so this binding constructs the
        // bound type itself rather than a separate implementation.
        module.factory<UserUseCase> {
            UserUseCaseImpl(
                get<UserRepository>()
            )
        }
        module.factory<IsUserLoggedInUseCase> {
            IsLoggedInUseCaseImpl(
                get<UserRepository>()
            )
        }
        module.factory<IsUserEmailVerifiedUseCase> {
            IsEmailVerifiedUseCaseImpl(
                get<UserRepository>()
            )
        }
        module.factory<IsUserSubscribedUseCase> {
            IsSubscribedUseCaseImpl(
                get<UserRepository>()
            )
        }
        module.factory<GetUserIdUseCase> {
            GetUserIdUseCaseImpl(
                get<UserRepository>()
            )
        }
        module.factory<GetFreshUserTokenUseCase> {
            // Binds the GetUserTokenUseCase class under FetchUserStringUseCase, which is imported
            // here as GetFreshUserTokenUseCase.
            GetUserTokenUseCase(get<UserRepository>())
        }
    }
}
