/*
 * Supplies Koin with an AvatarLocalDataUseCase that wraps the LunaLauncher bound in the resolving
 * scope, looked up with no qualifier or parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.common.profile.domain.usecases.AvatarLocalDataUseCase
import org.koin.core.scope.Scope

object AvatarLocalDataUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AvatarLocalDataUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): AvatarLocalDataUseCase {
        return AvatarLocalDataUseCase(scope.get(LunaLauncher::class, null, null))
    }
}
