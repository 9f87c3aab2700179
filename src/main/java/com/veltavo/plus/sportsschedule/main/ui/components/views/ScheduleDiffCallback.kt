package com.veltavo.plus.sportsschedule.main.ui.components.views

import androidx.recyclerview.widget.DiffUtil
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel

/**
 * Schedule items are the same item when their videos' ids match, and unchanged when the whole model matches too.
 */
class ScheduleDiffCallback : DiffUtil.ItemCallback<ScheduleVideoModel>() {
    override fun areItemsTheSame(oldItem: ScheduleVideoModel, newItem: ScheduleVideoModel) =
        oldItem.video.id == newItem.video.id

    override fun areContentsTheSame(oldItem: ScheduleVideoModel, newItem: ScheduleVideoModel) = oldItem == newItem
}
