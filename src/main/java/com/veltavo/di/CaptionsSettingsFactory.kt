/*
 * Koin definition that creates new CaptionsSettings from the scope's Context.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.utils.CaptionsSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CaptionsSettingsFactory : Function2<Scope, ParametersHolder, CaptionsSettings> {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): CaptionsSettings {
        // Context is looked up with no qualifier, and the parameters holder is not used.
        return CaptionsSettings(`$this$factory`.get(Context::class, null, null))
    }
}
