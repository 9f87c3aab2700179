/*
 * Registers Koin bindings for the EPG UI. There are three factories, which create a new instance
 * on every request, and one single EpgParentDimensions shared by all callers. The needle provider
 * and the time-bar slot provider both read the time_slot_width resource, so the needle and the
 * slots share one scale.
 */
package com.veltavo.plus.epg.ui.di

import android.content.Context
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.epg.EpgLayoutIds
import com.veltavo.plus.epg.EpgResourceIds
import com.veltavo.plus.epg.EpgStrings as EpgStringIds
import com.veltavo.plus.epg.presentation.mappers.DayTabMapper
import com.veltavo.plus.epg.presentation.models.EpgParentDimensions
import com.veltavo.plus.epg.presentation.providers.NeedlePositionProvider
import com.veltavo.plus.epg.presentation.providers.SlotLayout as TimeBarSlotProvider
import com.veltavo.plus.epg.ui.di.PageChangeListener as TimeBarSlot
import com.veltavo.plus.epg.ui.di.EpgDataSource as EpgLabelsDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val module = module {
    factory<EpgLayoutMetrics> {
        val resources = get<Context>().resources
        // The last get() resolves one more dependency from the container. If no definition matches
        // its type, resolution fails when the first instance is requested.
        NeedlePositionProvider(
            resources.getDimension(EpgResourceIds.time_slot_width),
            resources.getDimension(EpgResourceIds.needle_offset),
            androidContext().isTablet(),
            get()
        )
    }
    factory<EpgLabelsDataSource> {
        DayTabMapper(
            labelToday = get<Context>().resources.getString(EpgStringIds.today)
        )
    }
    factory<TimeBarSlot> {
        val resources = get<Context>().resources
        TimeBarSlotProvider(
            resources.getInteger(EpgLayoutIds.time_slot_minutes),
            resources.getDimension(EpgResourceIds.time_slot_width)
        )
    }
    single<EpgParentDimensions> { EpgParentDimensions() }
}
