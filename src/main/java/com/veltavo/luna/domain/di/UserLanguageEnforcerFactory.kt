/*
 * Builds a UserLanguageEnforcer for Koin from four scope lookups, each by class with no qualifier:
 * GetUserLanguageUseCase, AppRestarter, LanguageUseCase and LocaleProvider.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.providers.LocaleProvider
import com.veltavo.luna.domain.usecases.language.GetUserLanguageUseCase
import com.veltavo.luna.domain.usecases.language.LanguageUseCase
import com.veltavo.luna.domain.usecases.language.UserLanguageEnforcer
import com.veltavo.luna.utils.AppRestarter

internal class UserLanguageEnforcerFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UserLanguageEnforcer> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): UserLanguageEnforcer {
        // AppRestarter becomes the application restarter and LanguageUseCase the language updater;
        // lookups run in the written order, and a missing definition makes Koin throw before the
        // enforcer exists.
        return UserLanguageEnforcer(
            getUserLanguageUseCase = scope.get(GetUserLanguageUseCase::class, null, null),
            applicationRestarter = scope.get(AppRestarter::class, null, null),
            updateUserLanguageUseCase = scope.get(LanguageUseCase::class, null, null),
            localeProvider = scope.get(LocaleProvider::class, null, null),
        )
    }

    companion object {
        val instance = UserLanguageEnforcerFactory()
    }
}
