/*
 * Lists time-bar labels from TimeSlotLabels, which by default is built from the slot width and
 * slot minutes resources and formats each date with the injected time format. Every cell is
 * created at the slot's intervalPx width, so the labels line up with the slot grid. Binding only
 * sets the text.
 */
package com.veltavo.plus.epg.ui.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.EpgLayoutIds
import com.veltavo.plus.epg.EpgResourceIds
import com.veltavo.plus.epg.databinding.EpgTextBinding
import com.veltavo.plus.epg.presentation.providers.TimeSlotLabels
import com.veltavo.plus.infrastructure.date.api.DateFormats

internal class TimeBarAdapter(
    resources: Resources,
    timeFormat: DateFormats,
    val epgTimeBarSlot: TimeSlotLabels = TimeSlotLabels(
        resources.getDimension(EpgResourceIds.time_slot_width),
        resources.getInteger(EpgLayoutIds.time_slot_minutes),
        { date -> timeFormat.timeFormat.format(date) }
    )
) : RecyclerView.Adapter<TimeBarViewHolder>() {
    // Inflates without attaching, so the root still gets layout params from the parent, and
    // onCreateViewHolder reads their height.
    fun ViewGroup.inflateBinding(): EpgTextBinding =
        EpgTextBinding.inflate(LayoutInflater.from(context), this, false)

    override fun getItemCount(): Int = epgTimeBarSlot.labels.size

    override fun onBindViewHolder(holder: TimeBarViewHolder, position: Int) =
        holder.bindTime(epgTimeBarSlot.labels[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeBarViewHolder {
        val binding = parent.inflateBinding()
        binding.root.apply {
            // The cell width is set from intervalPx, while the height from the inflated
            // layout is kept.
            layoutParams =
                ViewGroup.LayoutParams(
                    epgTimeBarSlot.intervalPx,
                    layoutParams.height
                )
        }
        return TimeBarViewHolder(binding)
    }
}
