/*
 * Declares a Koin module that wires the video card view model and the mappers that build its card
 * state. Every binding is a `factory`, so each `get` call creates a fresh instance and nothing is
 * shared between two resolutions. Requests for `VideoCardViewModel` pull in the
 * `VideoCardStateHolder`, which in turn pulls in the card and download-button mappers. Some
 * dependencies are left to other modules that must be loaded alongside this one.
 */
package com.veltavo.plus.presentation.cards.viewmodels.videocard.di

import com.veltavo.plus.components.presentation.state.buttons.downloads.mappers.DownloadButtonMapper
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleVisibilityMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.VideoTitleMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetStateHolder
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadFlowUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.infrastructure.date.api.Clock
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingCardStateMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingStateMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.DescriptorsRatingTypeMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingPairItemMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingSystemKeyMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.RatingsRatingTypeMapper
import com.veltavo.plus.presentation.cards.mappers.genre.GenreNameMapper
import com.veltavo.plus.presentation.cards.mappers.icon.LogoImageMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.DescriptionValidator
import com.veltavo.plus.presentation.cards.mappers.videocard.ProgressMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardCreator
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardDetailMapper
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardStateHolder
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel2
import com.veltavo.plus.presentation.dialogs.models.DownloadEvent
import com.veltavo.plus.presentation.dialogs.state.DownloadDialogAction
import com.veltavo.plus.presentation.dialogs.state.di.alertDialogEventReducerQualifier
import com.veltavo.plus.presentation.state.MviStore
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module object is built once, when this property is first read. Its factory lambdas run only
 * when a dependency is resolved, so every card view model receives its own state holder and mapper
 * instances.
 */
val videoCardsViewModelModule: Module = module {
    // Callers that ask for `VideoCardViewModel` receive a `VideoCardViewModel2`. The dependencies
    // are fetched into named locals first, so a missing binding fails before construction starts.
    factory<VideoCardViewModel> {
        val videoCardStateProvider = get<VideoCardStateHolder>()
        val dispatcherProvider = get<CoroutineDispatchers>()
        val getDownloadFlowUseCase = get<GetDownloadFlowUseCase>()
        val observeDownloadUseCase = get<ObserveDownloadUseCase>()
        val videoCardMapper = get<VideoCardDetailMapper>()
        val downloadsBottomSheetStateHolder = get<DownloadsBottomSheetStateHolder>()
        // The state handler is resolved under the dialogs' qualifier
        val uiStateHandler = get<MviStore<DownloadEvent, DownloadDialogAction>>(alertDialogEventReducerQualifier)
        // Arguments are positional, so their order must match the constructor. The dispatchers go
        // first even though the state holder was resolved first. Swapping two arguments of the
        // same type would still compile, so reordering needs care.
        VideoCardViewModel2(
            dispatcherProvider,
            videoCardStateProvider,
            getDownloadFlowUseCase,
            observeDownloadUseCase,
            videoCardMapper,
            downloadsBottomSheetStateHolder,
            uiStateHandler
        )
    }
    // VideoCardCreator has no binding in this module, so it must be provided by
    // another loaded module or resolution fails at runtime.
    factory<VideoCardStateHolder> {
        // Constructor arguments are positional: dispatchers, then the download button mapper, then
        // the card creator. Because this is a factory, each view model gets a separate state
        // holder rather than a shared one.
        VideoCardStateHolder(
            get<CoroutineDispatchers>(),
            get<DownloadButtonMapper>(),
            get<VideoCardCreator>()
        )
    }
    // The parameterless mappers below are constructed directly. Each resolution yields a new
    // object, so they should not be relied on to hold state between callers.
    factory<VideoCardDetailMapper> { VideoCardDetailMapper() }
    // DateFormatter and Clock are not bound here and have to come from another module.
    factory<TimeStampLiveVideoLabelMapper> {
        TimeStampLiveVideoLabelMapper(get<DateFormatter>(), get<Clock>())
    }
    factory<VideoTitleMapper> { VideoTitleMapper() }
    factory<TitleVisibilityMapper> { TitleVisibilityMapper() }
    factory<DescriptionValidator> { DescriptionValidator() }
    // LogoImageMapper is bound further down; Koin resolves by type at call time, so declaration
    // order within the module does not matter.
    factory<MedalIconMapper> { MedalIconMapper(get<LogoImageMapper>()) }
    factory<ContentRatingMapper> {
        // All five collaborators passed here are bound within this module. The argument order is
        // positional and must match the `ContentRatingMapper` constructor.
        ContentRatingMapper(
            get<ContentRatingStateMapper>(),
            get<RatingPairItemMapper>(),
            get<RatingSystemKeyMapper>(),
            get<ContentRatingCardStateMapper>(),
            get<DescriptorsRatingTypeMapper>()
        )
    }
    factory<ContentRatingCardStateMapper> { ContentRatingCardStateMapper() }
    // RatingsRatingTypeMapper is bound but not passed into ContentRatingMapper here.
    factory<RatingsRatingTypeMapper> { RatingsRatingTypeMapper() }
    factory<DescriptorsRatingTypeMapper> { DescriptorsRatingTypeMapper() }
    factory<RatingSystemKeyMapper> { RatingSystemKeyMapper() }
    factory<ContentRatingStateMapper> { ContentRatingStateMapper() }
    factory<RatingPairItemMapper> { RatingPairItemMapper() }
    factory<LogoImageMapper> { LogoImageMapper() }
    // `ProgressMapper` resolves `Clock` independently of `TimeStampLiveVideoLabelMapper`. Whether
    // both receive the same clock instance depends on how the other module binds it.
    factory<ProgressMapper> { ProgressMapper(get<Clock>()) }
    factory<GenreNameMapper> { GenreNameMapper() }
}
