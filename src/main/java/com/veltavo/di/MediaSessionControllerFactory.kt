/*
 * Builds a MediaSessionConnector2 from three collaborators resolved in the supplied Koin scope:
 * the session manager, the playback time converter and the metadata builder.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.mediasession.MediaSessionConnector2
import com.veltavo.mediasession.MediaSessionManager
import com.veltavo.mediasession.metadata.MediaSessionMetadataBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaSessionControllerFactory : Function2<Scope, ParametersHolder, MediaSessionConnector2> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): MediaSessionConnector2 {
        // MediaSessionMetadataFactory also resolves PlaybackTimeConverter from the scope. If that
        // type is bound as scoped, the connector and the builder share one converter instance.
        return MediaSessionConnector2(
            `$this$scoped`.get(MediaSessionManager::class, null, null),
            `$this$scoped`.get(PlaybackTimeConverter::class, null, null),
            `$this$scoped`.get(MediaSessionMetadataBuilder::class, null, null),
        )
    }
}
