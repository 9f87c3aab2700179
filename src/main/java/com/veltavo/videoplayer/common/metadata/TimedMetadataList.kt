/*
 * Wraps a list of metadata entries as a single value.
 */
package com.veltavo.videoplayer.common.metadata

class TimedMetadataList(
    val items: List<MetadataEntry>
)
