/*
 * Exposes construction of the Urls-to-UrlsStored mapper as a Koin-compatible definition object.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UrlsStored
import com.veltavo.plus.config.data.persistence.mappers.stored.UrlsMapper
import com.veltavo.plus.config.domain.models.Urls
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.UrlsMapper].
 */
internal object UrlsMapperFactory : Function2<Scope, ParametersHolder, Mapper<Urls, UrlsStored>> {
    /**
     * Has no dependencies to resolve; both arguments are ignored and a fresh instance is returned.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<Urls, UrlsStored> = UrlsMapper()
}
