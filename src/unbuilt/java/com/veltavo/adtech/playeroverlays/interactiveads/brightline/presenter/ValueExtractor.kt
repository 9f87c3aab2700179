/*
 * Unwraps a present optional into a presenter event, usable as an RxJava mapping function.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter

import com.veltavo.adtech.common.Optional as OptionalResult
import io.reactivex.functions.Function

internal object ValueExtractor : Function<OptionalResult.Some<*>, BrightLinePresenter.BrightLinePresenterEvent> {
    override fun apply(it: OptionalResult.Some<*>): BrightLinePresenter.BrightLinePresenterEvent {
        // Unchecked cast: any other wrapped type throws ClassCastException.
        return it.value as BrightLinePresenter.BrightLinePresenterEvent
    }
}
