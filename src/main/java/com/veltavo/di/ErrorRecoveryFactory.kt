/*
 * Creates an ErrorRecoveryRouter from a feature flag provider and a recovery registrar taken from
 * the scope.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.ErrorRecoveryRouter
import com.veltavo.remoteconfig.FeatureFlagProvider
import org.koin.core.scope.Scope

/**
 * The FeatureFlagProvider fills the parameter named remoteConfigManager. Named arguments are what
 * allow the earlier parameter to be skipped.
 */
internal object ErrorRecoveryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ErrorRecoveryRouter> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ErrorRecoveryRouter {
    // The first constructor argument keeps its default value.
    return ErrorRecoveryRouter(remoteConfigManager = scope.get(FeatureFlagProvider::class, null, null) as FeatureFlagProvider, errorRecoveryUseCaseRegistrar = scope.get(ErrorRecoveryRegistrar::class, null, null) as ErrorRecoveryRegistrar)
  }
}
