/*
 * Turns any throwable into PingResult.Error carrying its toString(), class name included.
 */
package com.veltavo.adtech.core.adapters.ping

import com.veltavo.adtech.core.repositories.ping.PingResult
import io.reactivex.functions.Function

object ErrorResultMapper : Function<Throwable, PingResult> {
    override fun apply(e: Throwable) =
        PingResult.Error(e.toString())
}
