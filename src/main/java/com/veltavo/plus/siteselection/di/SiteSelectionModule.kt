/*
 * Builds a Koin module that wires user-permission checking: a matcher and a repository feed two
 * use cases, each bound to its interface type. Every entry is a factory, so each lookup creates
 * fresh instances instead of sharing a single one.
 */
package com.veltavo.plus.siteselection.di

import com.veltavo.plus.siteselection.userpermissions.data.repositories.UserPermissionsRepositoryImpl
import com.veltavo.plus.siteselection.userpermissions.data.repositories.mappers.UserHandleMatcher
import com.veltavo.plus.siteselection.userpermissions.domain.repositories.UserPermissionsRepository
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsUserAuthorizedUseCase
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsUserPremiumUseCase
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsCheckUseCase
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.UserPermissionsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    factory { UserHandleMatcher() }
    factory<UserPermissionsRepository> {
        // The four untagged get() calls resolve by parameter type, so a user data source,
        // territory mediator, this matcher and dispatchers must all be registered.
        UserPermissionsRepositoryImpl(
            get(), get(), get(), get()
        )
    }
    // UserPermissionsCheckUseCase resolves to the premium check and UserPermissionsUseCase to the
    // authorization check.
    factory<UserPermissionsCheckUseCase> { IsUserPremiumUseCase(get()) }
    factory<UserPermissionsUseCase> { IsUserAuthorizedUseCase(get()) }
}
