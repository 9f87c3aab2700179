/*
 * Koin definition that builds a MetadataHandlerFactory, passing it the single constructor
 * dependency the scope resolves by type.
 */
package com.veltavo.di

import com.veltavo.manifest.metadata.MetadataHandlerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ManifestMetadataDefinition : Function2<Scope, ParametersHolder, MetadataHandlerFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MetadataHandlerFactory {
        return MetadataHandlerFactory(scope.get())
    }
}
