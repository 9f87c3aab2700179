/*
 * Provides the welcome-page assets mapper, implemented by StoredWelcomePageAssetsMapper, through a
 * definition object that matches Koin's two-argument function type.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.data.persistence.mappers.stored.StoredWelcomePageAssetsMapper
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.StoredWelcomePageAssetsMapper].
 */
internal object WelcomePageAssetsMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<WelcomePageAssets, WelcomePageAssetsStored>> {
    /**
     * The declared return type exposes only the Mapper type, not the concrete class. The scope and
     * parameters are ignored, and a new mapper is built on each call.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<WelcomePageAssets, WelcomePageAssetsStored> =
        StoredWelcomePageAssetsMapper()
}
