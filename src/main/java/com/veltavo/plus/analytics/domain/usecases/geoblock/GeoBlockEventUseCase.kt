/*
 * Reports a geoblock event by asking the injected EventFlusher to flush, with no other work or
 * state.
 */
package com.veltavo.plus.analytics.domain.usecases.geoblock

import com.veltavo.plus.analytics.repositories.EventFlusher

class GeoBlockEventUseCase(
    private val geoBlockEventRepository: EventFlusher
) : GeoblockEventTracker {
    override suspend fun trackGeoblock() {
        geoBlockEventRepository.flush()
    }
}
