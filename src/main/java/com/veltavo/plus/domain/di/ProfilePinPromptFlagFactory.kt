/*
 * Creates a ProfilePinPromptFlag from the remote config cache and the local config provider.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.domain.usecases.featureflags.ProfilePinPromptFlag
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object ProfilePinPromptFlagFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfilePinPromptFlag> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ProfilePinPromptFlag {
        // The remote cache and the local ConfigProvider are separate unqualified definitions, both
        // resolved by concrete class, so the flag can read from two config sources at once.
        return ProfilePinPromptFlag(
            configCache = scope.get(ConfigCacheImpl::class, null, null),
            localConfigDataSource = scope.get(ConfigProvider::class, null, null)
        )
    }
}
