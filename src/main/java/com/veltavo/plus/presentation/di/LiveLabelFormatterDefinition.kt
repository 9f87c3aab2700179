/*
 * Koin definition that builds LiveLabelFormatter from the Android Context and the
 * TimeStampLiveVideoLabelMapper in the scope, passing both by name.
 */
package com.veltavo.plus.presentation.di

import android.content.Context
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.presentation.viewmodel.player.LiveLabelFormatter
import org.koin.core.scope.Scope

internal object LiveLabelFormatterDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, LiveLabelFormatter> {
    /**
     * Because the arguments are named, reordering the constructor's parameters needs no change
     * here; Context must be bound in the container.
     */
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): LiveLabelFormatter = LiveLabelFormatter(
        context = scope.get(Context::class, null, null),
        timeStampLiveVideoLabelMapper = scope.get(TimeStampLiveVideoLabelMapper::class, null, null)
    )
}
