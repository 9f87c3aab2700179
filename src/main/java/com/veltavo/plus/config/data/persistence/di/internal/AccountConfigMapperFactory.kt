/*
 * Builds the mapper that turns the AccountConfig domain model into AccountConfigStored, as a
 * stateless object whose function shape matches a Koin definition lambda.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.AccountConfigStoredMapper
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountConfigMapperFactory :
    (Scope, ParametersHolder) -> Mapper<AccountConfig, AccountConfigStored> {

    /**
     * Scope and params go unused, and every call returns a fresh mapper instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<AccountConfig, AccountConfigStored> =
        AccountConfigStoredMapper()
}
