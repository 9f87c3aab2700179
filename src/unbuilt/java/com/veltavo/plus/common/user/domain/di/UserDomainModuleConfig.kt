package com.veltavo.plus.common.user.domain.di

import com.veltavo.plus.common.user.domain.repositories.UserRepository
import com.veltavo.plus.common.user.domain.usecases.DeleteUserUseCase
import com.veltavo.plus.common.user.domain.usecases.DeleteUserUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.GetFreshUserTokenUseCase
import com.veltavo.plus.common.user.domain.usecases.GetUserIdUseCase
import com.veltavo.plus.common.user.domain.usecases.GetUserIdUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.GetUserTokenUseCase
import com.veltavo.plus.common.user.domain.usecases.IsEmailVerifiedUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.IsSubscribedUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.IsUserEmailVerifiedUseCase
import com.veltavo.plus.common.user.domain.usecases.IsUserSubscribedUseCase
import com.veltavo.plus.common.user.domain.usecases.LogoutUseCase
import com.veltavo.plus.common.user.domain.usecases.LogoutUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.RefreshUserUseCase
import com.veltavo.plus.common.user.domain.usecases.RefreshUserUseCaseImpl
import com.veltavo.plus.domain.usecases.UserUseCase
import com.veltavo.plus.common.user.domain.usecases.UserUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.IsLoggedInUseCaseImpl
import com.veltavo.plus.domain.usecases.IsUserLoggedInUseCase
import org.koin.core.module.Module

internal object UserDomainModuleConfig {

    // Every use case is a factory built on the shared user repository.
    fun defineUseCases(module: Module) {
        // A factory gives a new instance on every injection, so use cases hold no state between
        // callers. UserRepository must be declared in another loaded module, or injecting any of
        // these fails at resolution time.
        module.factory<UserUseCase> {
            UserUseCaseImpl(
                get<UserRepository>()
            )
        }
        // Bound to the interface from com.veltavo.plus.domain.usecases, the same package as
        // UserUseCase and not this module's package, so callers must inject that type.
        module.factory<IsUserLoggedInUseCase> {
            IsLoggedInUseCaseImpl(
                get<UserRepository>()
            )
        }
        module.factory<LogoutUseCase> {
            LogoutUseCaseImpl(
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
            // The interface GetFreshUserTokenUseCase is backed by the class GetUserTokenUseCase,
            // so a request for the interface yields that class.
            GetUserTokenUseCase(get<UserRepository>())
        }
        module.factory<DeleteUserUseCase> { DeleteUserUseCaseImpl(get<UserRepository>()) }
        // Refresh goes through the same repository definition, so its results are seen by the
        // other use cases only as far as the repository shares state.
        module.factory<RefreshUserUseCase> {
            RefreshUserUseCaseImpl(get<UserRepository>())
        }
    }
}
