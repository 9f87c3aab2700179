package com.veltavo.di

import com.veltavo.manifest.metadata.MetadataHandlerFactory
import discovery.koin.core.parameter.ParametersHolder
import discovery.koin.core.scope.Scope

/**
 * Factory built from one scope dependency; parameters are ignored.
 */
object ManifestMetadataDefinition : Function2<Scope, ParametersHolder, MetadataHandlerFactory> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MetadataHandlerFactory {
        return MetadataHandlerFactory(scope.get())
    }
}
