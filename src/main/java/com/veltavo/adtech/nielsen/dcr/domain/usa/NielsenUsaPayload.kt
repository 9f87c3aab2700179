/*
 * Builds a US playback message: event properties are delegated to the wrapped common event, with
 * device info and a nested context that pairs content metadata with optional ad metadata added
 * alongside.
 */
package com.veltavo.adtech.nielsen.dcr.domain.usa

import com.veltavo.adtech.nielsen.dcr.domain.AdMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDeviceInfo
import com.veltavo.adtech.nielsen.dcr.domain.NielsenPlaybackEvent
import com.google.gson.annotations.SerializedName

class NielsenUsaPayload(
    private val common: NielsenPlaybackEvent,
    val devInfo: NielsenDeviceInfo,
    contentMetadata: NielsenContentMetadataUS,
    adMetadata: AdMetadata?
) : NielsenDcrMessage,
    NielsenPlaybackEvent by common {

    /**
     * The content and ad parameters are not properties, so this context, built once at
     * construction, is the only way to reach them.
     */
    @SerializedName("contentContext")
    val contextInfo = Context(contentMetadata, adMetadata)

    class Context(
        @SerializedName("content")
        val content: NielsenContentMetadataUS,
        @SerializedName("contextInfo")
        val adMetadata: AdMetadata?
    )
}
