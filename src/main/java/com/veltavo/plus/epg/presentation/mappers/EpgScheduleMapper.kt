/*
 * Turns a channel's scheduled items into a strip of programme and padding entries covering one
 * day. mapAndDeliver first filters the items, which fixes the day window in currentDate and
 * windowEnd, and only then builds the model, so no height can be computed before filtering. Each
 * entry gets a scrollX equal to the total size of the entries before it, tracked in runningHeight.
 * Gaps before, between and after programmes are filled with Padding so the offsets stay
 * contiguous.
 */
package com.veltavo.plus.epg.presentation.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.common.extensions.findGrayscaleLogo
import com.veltavo.plus.epg.presentation.models.EpgChannelModel
import com.veltavo.plus.epg.presentation.models.EpgProgram
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

class EpgScheduleMapper(
    private val resources: EpgProgramMapper.EpgChannelModelResource,
    private val programMapper: EpgProgramMapper = EpgProgramMapper(resources)
) {

    private var runningHeight = 0f
    private var currentDate: Date = Date()
    private var windowEnd: Date = Date()

    /**
     * runningHeight is reset so offsets restart at zero on each call. onSuccess is skipped when no
     * item has both times. It still runs, with an empty program list, when items exist but none
     * fall in the window.
     */
    fun mapAndDeliver(componentRenderer: ComponentRenderer, onSuccess: (EpgChannelModel) -> Unit) {
        runningHeight = 0f

        filterValidItems(componentRenderer.items)?.let { validItems ->
            onSuccess(buildScheduleModel(validItems))
        }
    }

    private fun buildScheduleModel(validItems: List<CollectionItem>): EpgChannelModel {
        val channelLogoUrl = validItems.firstOrNull()
            ?.video?.channel?.images
            ?.findGrayscaleLogo()?.src.orEmpty()

        val programs = validItems.flatMap { item ->
            toProgramModels(item, isLastItem = item == validItems.last())
        }

        return EpgChannelModel(
            channelLogoUrl = channelLogoUrl,
            programs = programs
        )
    }

    // Keeps scheduled items of the first item's day, skipping any that start before the previous one ends.
    private fun filterValidItems(items: List<CollectionItem>): List<CollectionItem>? {
        val filtered = items.filter {
            it.video?.scheduleStart != null && it.video?.scheduleEnd != null
        }
        if (filtered.isEmpty()) return null

        setDayBounds(getStartDate(filtered[0]))

        // The cursor starts at midnight of the first item's day and moves to each accepted item's
        // end. An item overlapping its predecessor, or starting on the next day, is dropped.
        // currentDate stays at the day start for the later gap calculation.
        var cursor = currentDate
        val valid = mutableListOf<CollectionItem>()
        for (item in filtered) {
            val withinBounds = !getStartDate(item).before(cursor) && getStartDate(item).before(windowEnd)
            if (withinBounds) cursor = getEndDate(item)
            if (withinBounds) valid.add(item)
        }
        return valid
    }

    private fun setDayBounds(anyDateInDay: Date) {
        currentDate = Calendar.getInstance().apply {
            time = anyDateInDay
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }.time

        windowEnd = Calendar.getInstance().apply {
            time = currentDate
            add(Calendar.DATE, 1)
        }.time
    }

    private fun toProgramModels(item: CollectionItem, isLastItem: Boolean): List<EpgProgram> {
        val result = mutableListOf<EpgProgram>()

        val program = programMapper.mapProgram(
            item,
            calculateHeight(getEndDate(item), getStartDate(item)),
            getStartDate(item),
            getEndDate(item)
        )

        // currentDate holds the previous program's end, or midnight for the first program, so a
        // later start means a hole. For example, with widthPerMinute 2 and a first program from
        // 00:30 to 01:30, a 60-unit Padding at scrollX 0 comes before a 120-unit program at
        // scrollX 60.
        if (toMillis(getStartDate(item)) > toMillis(currentDate)) addItemWithGap(item, result, program) else result.add(program.applyOffset())

        if (isLastItem && toMillis(getEndDate(item)) < toMillis(windowEnd)) addGapItem(item, result)

        currentDate = getEndDate(item)
        return result
    }

    // Places the entry right after the previous one and advances the running offset.
    private fun EpgProgram.applyOffset(): EpgProgram {
        val withOffset = when (this) {
            is EpgProgram.ProgramInfo -> copy(scrollX = runningHeight)
            is EpgProgram.Padding -> copy(scrollX = runningHeight)
        }
        runningHeight += withOffset.durationDp
        return withOffset
    }

    private fun addItemWithGap(item: CollectionItem, result: MutableList<EpgProgram>, program: EpgProgram) {
        val gapHeight = calculateHeight(getStartDate(item), currentDate)
        result.addAll(
            listOf(
                EpgProgram.Padding(durationDp = gapHeight).applyOffset(),
                program.applyOffset()
            )
        )
    }

    private fun addGapItem(item: CollectionItem, result: MutableList<EpgProgram>) =
        result.add(EpgProgram.Padding(durationDp = calculateHeight(windowEnd, getEndDate(item))).applyOffset())

    /**
     * Whole seconds of duration are divided by 60 and multiplied by widthPerMinute. The end is
     * clipped to windowEnd, so a program running past midnight only fills the rest of the day.
     */
    private fun calculateHeight(endDate: Date, startDate: Date) = TimeUnit.MILLISECONDS.toSeconds(
        min(toMillis(endDate), toMillis(windowEnd)) - toMillis(startDate)
    ) / 60f * resources.widthPerMinute

    private fun toMillis(date: Date?) = date?.time ?: 0L

    /**
     * The non-null assertion relies on filterValidItems having kept only items with both dates.
     */
    private fun getEndDate(item: CollectionItem) = item.video?.scheduleEnd!!

    private fun getStartDate(item: CollectionItem) = item.video?.scheduleStart!!
}
