/*
 * Maps a component renderer's items to schedule video models, pairing each video with a package
 * availability badge derived from its content packages.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.mappers

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel
import com.veltavo.newCommons.interfaces.Mapper

internal class ScheduleVideoMapper(
    private val packageAvailabilityBadgeMapper: LatestItemMapper,
) : Mapper<ComponentRenderer, List<ScheduleVideoModel>> {
    override fun map(componentRenderer: ComponentRenderer): List<ScheduleVideoModel> {
        // Items with no video are dropped, so the result can be shorter than the renderer's item
        // list, or empty.
        return componentRenderer.items.mapNotNull { item ->
            item.video?.let { video ->
                ScheduleVideoModel(
                    video = video,
                    packageAvailabilityBadge = packageAvailabilityBadgeMapper.map(video.contentPackages)
                )
            }
        }
    }
}
