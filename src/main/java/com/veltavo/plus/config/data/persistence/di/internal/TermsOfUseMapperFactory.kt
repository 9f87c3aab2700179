/*
 * Builds the mapper from TermsOfUseStored to the domain TermsOfUse as a Koin definition function.
 * It creates a fresh TermsOfUseMapper each time and ignores both arguments.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.TermsOfUseStored
import com.veltavo.plus.config.data.persistence.mappers.domain.TermsOfUseMapper
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlin.Function2
import org.koin.core.scope.Scope

internal class TermsOfUseMapperFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, Mapper<TermsOfUseStored, TermsOfUse>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): Mapper<TermsOfUseStored, TermsOfUse> =
        TermsOfUseMapper()

    companion object {
        // One shared factory object with no fields, so every use of it builds mappers the same
        // way.
        val instance = TermsOfUseMapperFactory()
    }
}
