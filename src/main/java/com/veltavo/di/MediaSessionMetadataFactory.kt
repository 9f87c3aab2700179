/*
 * Produces a MediaSessionMetadataBuilder whose only dependency is the PlaybackTimeConverter
 * resolved from the provided Koin scope. ParametersHolder values are not read.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.mediasession.metadata.MediaSessionMetadataBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaSessionMetadataFactory : Function2<Scope, ParametersHolder, MediaSessionMetadataBuilder> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): MediaSessionMetadataBuilder {
        return MediaSessionMetadataBuilder(
            `$this$scoped`.get(PlaybackTimeConverter::class, null, null)
        )
    }
}
