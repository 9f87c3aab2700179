/*
 * Decides download eligibility from a content item's actions, looking only at the first action
 * coded DOWNLOAD and mapping its requirement tags.
 */
package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.sonicclient.model.SContentActions

class DownloadRequirementsMapper(
    private val videoDownloadsRequirementsMapper: StringTagMapper,
    private val areDownloadsEnabled: () -> Boolean
): ContentActionsMapper {

    override fun map(source: List<SContentActions>?): Eligibility {
        val downloadActions = (source ?: emptyList())
            .firstOrNull { it.code == "DOWNLOAD" }

        // With no DOWNLOAD action the flag lambda is not called. An empty requirement list yields
        // Ineligible, while a null one yields NotEligible with no requirements.
        return when {
            downloadActions == null || !areDownloadsEnabled() -> Eligibility.Eligible
            downloadActions.requirements?.isEmpty() == true -> Eligibility.Ineligible
            else -> Eligibility.NotEligible(
                requirements = downloadActions.requirements?.map {
                    videoDownloadsRequirementsMapper.map(it)
                } ?: emptyList()
            )
        }
    }
}
