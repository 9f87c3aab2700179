/*
 * Base class for manifest metadata handlers: subclasses turn a MetadataResult into entries and
 * call publishTimedMetadata, which wraps them in a TimedMetadataList, logs it and emits it on the
 * ad-tech plugin's metadata subject.
 */
package com.veltavo.manifest.metadata

import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.metadata.MetadataEntry
import com.veltavo.videoplayer.common.metadata.TimedMetadataList

abstract class MetadataHandler(val adTechDelegate: AdTechPlugin) {
    abstract fun handleEvent(metadataResult: ExoManifestWrapper.MetadataResult)

    fun publishTimedMetadata(timedMetadataItems: List<MetadataEntry>) {
        TimedMetadataList(timedMetadataItems).also {
            Logger.instance.logMessage("Publishing timed metadata event $it")
            adTechDelegate.metadataSubject.emit(it)
        }
    }

    companion object {
        const val SPARX_IDENTIFIER = "com.sparx.sdk"
    }
}
