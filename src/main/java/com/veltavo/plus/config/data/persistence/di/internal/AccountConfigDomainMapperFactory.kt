/*
 * Builds the mapper that turns an AccountConfigStored into an AccountConfig. It has the shape of a
 * Koin definition: a function of the resolving Scope and the call's ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.AccountConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.AccountConfigMapper
import com.veltavo.plus.data.model.AccountConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountConfigDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<AccountConfigStored, AccountConfig>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<AccountConfigStored, AccountConfig> {
        // Neither argument is read, and every call returns a fresh AccountConfigMapper.
        return AccountConfigMapper()
    }
}
