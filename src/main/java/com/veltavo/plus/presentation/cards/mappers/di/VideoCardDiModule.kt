package com.veltavo.plus.presentation.cards.mappers.di

import com.veltavo.plus.presentation.cards.mappers.badges.VideoCardBadgesMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.ExtendedCardTypeMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardCreator
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardFlagMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardItemMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardMapper2
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardStateMapper
import com.veltavo.plus.presentation.cards.mappers.videocards.VideoCardFilterNone
import org.koin.dsl.module

/**
 * DI definitions for video-cards mappers
 */
val videoCardMappersModule = module {
    factory {
        VideoCardMapper2(
            dispatcherProvider = get(),
            thumbnailMapper = get(),
            metadataMapper = get()
        )
    }

    // Real cards always get isEnabled set to false here. The remaining arguments are
    // resolved from other modules, and a missing definition fails only when this mapper is first
    // requested.
    factory {
        VideoCardStateMapper(
            isEnabled = false,
            kickerTitleMapper = get(),
            kickerTitleVisibilityMapper = get(),
            contentRatingMapper = get(),
            descriptionVisibilityMapper = get(),
            displayIconsWithGenreMapper = get(),
            imageLoaderStateMapper = get(),
            displaySeparatorMapper = get()
        )
    }

    factory {
        VideoCardItemMapper(
            progressMapper = get(),
            imageLoaderStateMapper = get()
        )
    }

    // Bound to the interface, so consumers must ask for VideoCardMapper, not VideoCardBadgesMapper.
    factory<VideoCardMapper> { VideoCardBadgesMapper() }

    // Any request for VideoCardFlagMapper gets VideoCardFilterNone; changing this binding changes
    // the flag mapping for every video card built here.
    factory<VideoCardFlagMapper> { VideoCardFilterNone() }

    // The explicit type argument makes the binding resolvable by VideoCardCreator.
    factory<VideoCardCreator> {
        VideoCardCreator(
            dispatcherProvider = get(),
            videoCardModelMapper = get()
        )
    }

    factory { ExtendedCardTypeMapper() }
}
