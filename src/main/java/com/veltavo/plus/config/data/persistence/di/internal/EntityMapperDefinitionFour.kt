/*
 * Supplies the Koin definition for the mapper from UrlsStored to UrlsEntity.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.persistence.entities.UrlsEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.NameEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionFour : Function2<Scope, ParametersHolder, Mapper<UrlsStored, UrlsEntity>> {
    /**
     * NameEntityMapper takes no dependencies, so nothing is read from the scope and each call
     * returns a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<UrlsStored, UrlsEntity> = NameEntityMapper()
}
