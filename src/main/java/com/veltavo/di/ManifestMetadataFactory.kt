/*
 * Supplies Koin with a new MetadataProviderFactory on each call; it takes nothing from the scope
 * and ignores call parameters.
 */
package com.veltavo.di

import com.veltavo.manifest.metadata.MetadataProviderFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ManifestMetadataFactory : (Scope, ParametersHolder) -> MetadataProviderFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MetadataProviderFactory {
        return MetadataProviderFactory()
    }
}
