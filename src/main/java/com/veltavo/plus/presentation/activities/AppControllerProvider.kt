/*
 * Looks up a PlatformController in Koin only when invoked, so the dependency can sit behind a lazy
 * property and is not resolved when the component is built.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.infrastructure.controller.PlatformController
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppControllerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<PlatformController> {
    override fun invoke(): PlatformController {
        // getKoinScope uses the component's own scope if it has one, else the root scope. get
        // throws if no matching definition exists.
        return callbacks.getKoinScope().get<PlatformController>(PlatformController::class, this.qualifier, this.parameters);
    }
}
