/*
 * Builds an AgeRestrictionFlag from the ConfigCacheImpl and ConfigProvider found in the Koin scope
 * that resolves it.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.domain.usecases.featureflags.AgeRestrictionFlag
import org.koin.core.scope.Scope

object AgeRestrictionFlagFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AgeRestrictionFlag> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): AgeRestrictionFlag {
        // Both lookups use the unqualified binding and no parameters, and the incoming params are
        // ignored.
        return AgeRestrictionFlag(
            scope.get(ConfigCacheImpl::class, null, null),
            scope.get(ConfigProvider::class, null, null)
        )
    }
}
