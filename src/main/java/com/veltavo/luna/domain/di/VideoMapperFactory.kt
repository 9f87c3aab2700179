/*
 * Koin definition binding VideoMapper to VideoMapperImpl, whose videoDownloadsEligibilityMapper is
 * resolved from the scope by the constructor parameter's declared type.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.VideoMapper
import com.veltavo.luna.mappers.VideoMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoMapperFactory : Function2<Scope, ParametersHolder, VideoMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VideoMapper = VideoMapperImpl(
        videoDownloadsEligibilityMapper = p1.get()
    )
}
