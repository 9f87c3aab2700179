/*
 * Koin definition that returns an AdOverlayPresenter as the SsaiController, wrapping the listener
 * passed as the first parameter.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.AdOverlayPresenter
import com.veltavo.ads.ssai.SsaiController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SsaiControllerFactory : (Scope, ParametersHolder) -> SsaiController {
    override fun invoke(scope: Scope, params: ParametersHolder): SsaiController {
        // The caller must pass the SsaiListener at index 0.
        val view = params.elementAt<SsaiController.SsaiListener>(0, SsaiController.SsaiListener::class)

        return AdOverlayPresenter(view)
    }
}
