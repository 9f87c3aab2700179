/*
 * Creates a ChangeLanguageFlag from the scope's ConfigCacheImpl plus a fixed string argument.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.featureflags.ChangeLanguageFlag
import org.koin.core.scope.Scope

object ChangeLanguageFlagFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ChangeLanguageFlag> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ChangeLanguageFlag {
        // The string literal is hard-coded here, so changing it means editing this factory, and
        // VersionedFeatureFlagFactory passes the same literal.
        return ChangeLanguageFlag(
            scope.get(ConfigCacheImpl::class, null, null),
            "17.0.1"
        )
    }
}
