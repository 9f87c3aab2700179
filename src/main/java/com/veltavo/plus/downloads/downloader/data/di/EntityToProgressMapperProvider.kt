/*
 * Supplies an EntityToProgressMapper built with no constructor arguments. The scope and the
 * parameters are both unused, and each call creates a new instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.persistence.mapper.EntityToProgressMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityToProgressMapperProvider : (Scope, ParametersHolder) -> EntityToProgressMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EntityToProgressMapper {
        return EntityToProgressMapper()
    }
}
