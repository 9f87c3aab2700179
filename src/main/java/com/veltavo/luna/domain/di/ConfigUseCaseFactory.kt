/*
 * Koin definition that assembles a ConfigUseCase from a NavBarRepository, a PageBuilder and a
 * SonicRepository, resolved from the scope in that order. It then passes them to the constructor
 * in a different order.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.ConfigUseCase
import com.veltavo.luna.templateengine.PageBuilder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object ConfigUseCaseFactory : Lambda<ConfigUseCase>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ConfigUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ConfigUseCase {
        val navBarRepository = scope.get<NavBarRepository>(
            qualifier = null,
            parameters = null
        )
        val pageBuilder = scope.get<PageBuilder>(
            qualifier = null,
            parameters = null
        )
        val sonicRepository = scope.get<SonicRepository>(
            qualifier = null,
            parameters = null
        )
        // The arguments are positional, so their order must follow the ConfigUseCase constructor
        // (sonic, navBar, pageBuilder), not the resolution order above.
        return ConfigUseCase(
            sonicRepository,
            navBarRepository,
            pageBuilder
        )
    }
}
