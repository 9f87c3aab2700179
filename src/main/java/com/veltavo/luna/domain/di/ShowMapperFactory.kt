/*
 * A Koin definition function; each invoke resolves VideoMapper anew from the scope it receives and
 * wraps it in a fresh ShowMapperImpl.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.ShowMapper
import com.veltavo.luna.mappers.ShowMapperImpl
import com.veltavo.luna.mappers.VideoMapper

/**
 * Exposes ShowMapperImpl under the ShowMapper type, built on the scope's VideoMapper.
 */
internal class ShowMapperFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ShowMapper> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ShowMapper {
        // parameters is never read, so injection-time values never reach the mapper.
        return ShowMapperImpl(
            videoMapper = scope.get(VideoMapper::class, null, null),
        )
    }

    companion object {
        /**
         * The factory holds no state, so this one instance can be passed wherever the definition
         * is registered.
         */
        val instance = ShowMapperFactory()
    }
}
