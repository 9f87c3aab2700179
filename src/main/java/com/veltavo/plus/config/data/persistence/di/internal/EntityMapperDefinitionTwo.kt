/*
 * Supplies the Koin definition for the mapper from TermsOfUseStored to TermsOfUseEntity, which the
 * features mapper resolves as termsOfUseMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.data.persistence.entities.TermsOfUseEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.TitleEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionTwo : Function2<Scope, ParametersHolder, Mapper<TermsOfUseStored, TermsOfUseEntity>> {
    /**
     * TitleEntityMapper is created without arguments, so no scope lookup takes place.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<TermsOfUseStored, TermsOfUseEntity> = TitleEntityMapper()
}
