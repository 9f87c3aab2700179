/*
 * Koin definition that builds HeroCardMapper from the scope's live-label mapper, DateFormatter,
 * Android Context, LatestItemMapper and SportsTaxonomyFilter.
 */
package com.veltavo.plus.presentation.di

import android.content.Context
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.ui.components.mappers.HeroCardMapper
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyFilter
import org.koin.core.scope.Scope

internal val HeroCardMapperDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): HeroCardMapper {
    // The arguments are positional, so these five lookups must keep the constructor's order, and
    // Context must be bound in the container for resolution to succeed.
    return HeroCardMapper(
        get(TimeStampLiveVideoLabelMapper::class, null, null),
        get(DateFormatter::class, null, null),
        get(Context::class, null, null),
        get(LatestItemMapper::class, null, null),
        get(SportsTaxonomyFilter::class, null, null)
    )
}
