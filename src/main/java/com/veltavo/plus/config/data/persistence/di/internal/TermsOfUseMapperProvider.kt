/*
 * Provides a new TermsOfUseMapper, turning TermsOfUse into TermsOfUseStored, each time Koin
 * invokes it. As with the other stateless mappers here, the scope and parameters go unused.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.data.persistence.mappers.stored.TermsOfUseMapper
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TermsOfUseMapperProvider :
    Function2<Scope, ParametersHolder, Mapper<TermsOfUse, TermsOfUseStored>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<TermsOfUse, TermsOfUseStored> =
        TermsOfUseMapper()
}
