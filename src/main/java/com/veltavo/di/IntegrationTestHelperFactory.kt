/*
 * Builds an IntegrationTestHelper for Koin from one scope dependency, looked up under the
 * PlayerEvent2 type qualifier rather than by type alone, so an unqualified definition of that type
 * would not satisfy it; call parameters go unused.
 */
package com.veltavo.di

import com.veltavo.utils.integration.test.IntegrationTestHelper
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object IntegrationTestHelperFactory : (Scope, ParametersHolder) -> IntegrationTestHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IntegrationTestHelper =
        IntegrationTestHelper(scope.get(qualifier = TypeQualifier(PlayerEvent2::class)))
}
