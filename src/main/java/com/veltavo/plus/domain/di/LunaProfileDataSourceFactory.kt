/*
 * Builds a LunaProfileDataSource for Koin from the Luna SDK and the local avatar data use case.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.common.profile.domain.usecases.AvatarLocalDataUseCase
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object LunaProfileDataSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, LunaProfileDataSource> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): LunaProfileDataSource {
        // Both dependencies are looked up by concrete type with no qualifier or parameters, so
        // each comes from its default definition; Koin throws if either is missing.
        return LunaProfileDataSource(
            lunaSDK = scope.get(LunaLauncher::class, null, null),
            avatarLocalDataUseCase = scope.get(AvatarLocalDataUseCase::class, null, null)
        )
    }
}
