/*
 * Supplies the Mapper from AccountConfigStored to AccountConfigEntity by building an
 * AliasEntityMapper. Because the object is itself a (Scope, ParametersHolder) function, Koin can
 * take it directly where a definition lambda is expected.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.data.persistence.entities.AccountConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.AliasEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [AccountConfigStored] to
 * [AccountConfigEntity] presented as koin definition.
 */
internal object AccountConfigEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<AccountConfigStored, AccountConfigEntity> {
    // Neither argument is read, so no lookups happen in the scope.
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<AccountConfigStored, AccountConfigEntity> {
        // Each call constructs a new AliasEntityMapper.
        return AliasEntityMapper()
    }
}
