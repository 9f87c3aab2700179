/*
 * Supplies the Koin definition for the mapper from UserTermIdsStored to UserTermIdsEntity, which
 * the user-terms mapper in EntityMapperDefinitionEight receives as idsMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UserTermIdsStored
import com.veltavo.plus.config.data.persistence.entities.UserTermIdsEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.IdsMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionSix : Function2<Scope, ParametersHolder, Mapper<UserTermIdsStored, UserTermIdsEntity>> {
    /**
     * IdsMapper has no constructor arguments, so the scope is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<UserTermIdsStored, UserTermIdsEntity> = IdsMapper()
}
