/*
 * Binds UserSessionSource to a new InMemoryUserDataSource with no dependencies. The scope and
 * parameter holder are both ignored, so each call builds a fresh object unless the registration
 * caches it.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.UserSessionSource
import com.veltavo.luna.data.datasources.InMemoryUserDataSource
import org.koin.core.scope.Scope

internal object UserSessionSourceFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, UserSessionSource> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): UserSessionSource {
        return InMemoryUserDataSource()
    }
}
