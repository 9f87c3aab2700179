/*
 * Assembles a VideoCardModelMapper from a Koin scope, resolving each of its nine constructor
 * arguments by class with no qualifier and passing them straight through without holding them in
 * locals.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.domain.usecases.featureflags.VersionedFeatureFlag
import com.veltavo.plus.presentation.cards.mappers.genre.GenreNameMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyFilter
import com.veltavo.plus.ui.components.mappers.VideoCardModelMapper
import com.veltavo.plus.ui.components.utils.TimestampFormatter
import org.koin.core.scope.Scope

/**
 * A Scope-receiver lambda, so whichever Koin scope runs it supplies every dependency.
 */
internal val VideoCardModelMapperFactory = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): VideoCardModelMapper {
    // Arguments are positional, so their order here must match the VideoCardModelMapper
    // constructor; a scope without any one of these bindings makes Koin throw before construction.
    return VideoCardModelMapper(
        get(GenreNameMapper::class, null, null),
        get(VideoCardMapper::class, null, null),
        get(MedalIconMapper::class, null, null),
        get(LatestItemMapper::class, null, null),
        get(VideoCardSubtitleMapper::class, null, null),
        get(TimeStampLiveVideoLabelMapper::class, null, null),
        get(TimestampFormatter::class, null, null),
        get(SportsTaxonomyFilter::class, null, null),
        get(VersionedFeatureFlag::class, null, null)
    )
}
