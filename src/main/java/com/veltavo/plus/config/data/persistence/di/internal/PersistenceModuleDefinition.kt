package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.domain.models.errors.DomainError
import com.veltavo.plus.di.qualifiers.MapperQualifiers
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.module.Module

/**
 * Provides all bindings for Persistence of the config.
 */
internal class PersistenceModuleDefinition : Function1<Module, Unit> {

    /**
     * @suppress
     */
    override fun invoke(module: Module) = module.configure()

    /**
     * Shared so that the module value is built from this single definition instance.
     */
    companion object {

        /**
         * Singleton instance of this module definition.
         */
        val instance = PersistenceModuleDefinition()
    }
}

/**
 * Provides all the bindings for the data persistence module.
 */
private fun Module.configure() {
    // Bound with factory, so each get creates a new mapper; consumers must request this qualifier,
    // because the generic type alone is erased at runtime.
    factory<Mapper<Throwable, DomainError>>(
        qualifier = MapperQualifiers.throwableToConfigErrorState,
        definition = ErrorMapperFactory.instance
    )
}
