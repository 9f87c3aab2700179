/*
 * Supplies Cast device metadata by forwarding the badge flag to the injected use case; any
 * URISyntaxException that call throws is not caught here and reaches the caller.
 */
package com.veltavo.luna.features

import com.veltavo.luna.domain.usecases.CastMetadataUseCase
import com.veltavo.player.cast.data.CastMediaMarker
import java.net.URISyntaxException

class CastMetadataFeature(private val getCastConnectionMetadataUseCase: CastMetadataUseCase) {
    /**
     * Returns metadata needed for Cast devices.
     */
    @Throws(URISyntaxException::class)
    fun getCastConnectionMetadata(showBadge: Boolean): CastMediaMarker =
        getCastConnectionMetadataUseCase.createCastMetadata(showBadge)
}
