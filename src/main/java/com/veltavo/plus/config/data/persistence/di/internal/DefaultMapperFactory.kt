/*
 * Provides the definition that maps a StoredAlexaBrandIdentifier entity to an
 * AlexaBrandIdentifierStored model through a StoredAlexaBrandIdentifierMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AlexaBrandIdentifierStored
import com.veltavo.plus.config.data.persistence.entities.StoredAlexaBrandIdentifier
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredAlexaBrandIdentifierMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultMapperFactory : Function2<Scope, ParametersHolder, Mapper<StoredAlexaBrandIdentifier, AlexaBrandIdentifierStored>> {
    /**
     * Nothing is read from the scope or parameters, and a new mapper with no constructor arguments
     * is returned on each invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<StoredAlexaBrandIdentifier, AlexaBrandIdentifierStored> = StoredAlexaBrandIdentifierMapper()
}
