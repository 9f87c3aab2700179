/*
 * Routes a raw ad response to the parser that matches its location source and returns the parsed
 * playback response.
 */
package com.veltavo.adtech.integrations.player

import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.gps.parseGpsResponse as deserializeGpsResponse
import com.veltavo.adtech.wisteria.parse as parseWisteriaResponse

/**
 * Parses the string response from ad requests into a usable structure.
 */
internal fun parseAdResponse(response: String, provider: LocationSource): PlaybackResponse {
    // There is no else branch, so this when must cover every LocationSource value; a new source
    // will not compile until it is handled here.
    return when (provider) {
        LocationSource.WISTERIA -> parseWisteriaResponse(response)
        LocationSource.GPS -> deserializeGpsResponse(response)
    }
}
