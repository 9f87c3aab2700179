/*
 * Supplies a definition that yields an AccountConfigEntityMapper, used to turn AccountConfigEntity
 * values into AccountConfigStored models.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.data.persistence.entities.AccountConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.AccountConfigEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperFactory : Function2<Scope, ParametersHolder, Mapper<AccountConfigEntity, AccountConfigStored>> {
    /**
     * Depends on no other definition, so it resolves even if nothing else is registered, and each
     * call creates a fresh mapper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<AccountConfigEntity, AccountConfigStored> = AccountConfigEntityMapper()
}
