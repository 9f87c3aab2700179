/*
 * Unwraps an Optional.Some from mapPlaybackEvents into its module output event and fails at once
 * on a null value.
 */
package com.veltavo.adtech.permutive.module

import com.veltavo.adtech.common.Optional
import io.reactivex.functions.Function
import java.util.Objects
import com.veltavo.adtech.permutive.module.PermutiveModuleOutputEvent as ModuleOutputEvent

/**
 * requireNonNull throws NullPointerException with this message when the value is null, and a value
 * of another type fails the cast.
 */
object PlaybackValueUnwrapper : Function<Optional.Some<*>, ModuleOutputEvent> {
    override fun apply(it: Optional.Some<*>): ModuleOutputEvent =
        Objects.requireNonNull(it.value, "null cannot be cast to non-null type com.veltavo.adtech.permutive.module.PermutiveModuleOutputEvent.Event") as ModuleOutputEvent
}
