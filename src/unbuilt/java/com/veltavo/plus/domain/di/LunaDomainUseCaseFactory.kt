package com.veltavo.plus.domain.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.domain.usecases.LunaDomainUseCase
import org.koin.core.scope.Scope

/**
 * Koin definition building LunaDomainUseCase from the unqualified LunaLauncher; definition
 * parameters are ignored.
 */
object LunaDomainUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, LunaDomainUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): LunaDomainUseCase {
        return LunaDomainUseCase(scope.get(LunaLauncher::class, null, null))
    }
}
