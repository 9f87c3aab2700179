/*
 * Immutable content description with asset id, program, title, duration, air date and a Y/N
 * full-episode flag; toString prints every field under a fixed label.
 */
package com.veltavo.adtech.nielsen.dcr.domain

import com.veltavo.adtech.common.Duration

data class NielsenContentMetadata(
    override val assetId: String,
    override val program: String,
    override val title: String,
    override val length: Duration,
    override val airDate: String,
    override val isFullEpisode: YnFlag
) : NielsenDcrMessage.NielsenContentMetadata {
    override fun toString(): String =
        "NielsenContentMetadataDefaultImpl(assetId=$assetId, program=$program, title=$title, length=$length, airDate=$airDate, isFullEpisode=$isFullEpisode)"
}
