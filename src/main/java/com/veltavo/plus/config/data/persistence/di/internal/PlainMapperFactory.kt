/*
 * Returns a new DynamicMenuMapper on each call and ignores scope and parameters. The companion
 * instance lets one field-less factory object be shared.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.persistence.mappers.domain.DynamicMenuMapper
import kotlin.Function2
import org.koin.core.scope.Scope

internal class PlainMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DynamicMenuMapper> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): DynamicMenuMapper = DynamicMenuMapper()

    companion object {
        val instance = PlainMapperFactory()
    }
}
