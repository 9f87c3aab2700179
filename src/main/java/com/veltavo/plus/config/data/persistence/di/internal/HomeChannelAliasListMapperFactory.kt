/*
 * Builds the mapper between HomeChannelAliasList and HomeChannelAliasListStored. It is shaped as a
 * function of scope and parameters, so a DI module can reference the object directly as its
 * definition.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.HomeChannelAliasListStored
import com.veltavo.plus.config.data.persistence.mappers.stored.HomeChannelAliasListMapper
import com.veltavo.plus.data.model.HomeChannelAliasList
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.HomeChannelAliasListMapper].
 */
internal object HomeChannelAliasListMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<HomeChannelAliasList, HomeChannelAliasListStored>> {
    /**
     * The scope and parameters are unused; a fresh mapper comes back on each call.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<HomeChannelAliasList, HomeChannelAliasListStored> =
        HomeChannelAliasListMapper()
}
