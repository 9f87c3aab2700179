/*
 * Koin module that registers both bindings as factories, so every injection calls
 * CastInteractor.getInstance() and creates a new mapper.
 */
package com.veltavo.eventstreamcast.di

import com.veltavo.eventstreamcast.mapper.EventStreamConfigMapper
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.dsl.module

object CastModule {

    val module = module {
        factory {
            CastInteractor.getInstance()
        }
        factory {
            EventStreamConfigMapper()
        }
    }
}
