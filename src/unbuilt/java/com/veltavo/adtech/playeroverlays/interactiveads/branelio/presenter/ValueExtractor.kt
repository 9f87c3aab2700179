package com.veltavo.adtech.playeroverlays.interactiveads.branelio.presenter

import com.veltavo.adtech.common.Optional as OptionalResult
import io.reactivex.functions.Function

/**
 * Unwraps values that passed the Some filter; the cast holds because only presenter events are
 * wrapped upstream.
 */
internal object ValueExtractor : Function<OptionalResult.Some<*>, BraneLioPresenter.BraneLioPresenterEvent> {
    override fun apply(it: OptionalResult.Some<*>): BraneLioPresenter.BraneLioPresenterEvent {
        return it.value as BraneLioPresenter.BraneLioPresenterEvent
    }
}
