package com.veltavo.plus.presentation.cards.viewmodels.videocard.di

import com.veltavo.plus.components.presentation.state.buttons.downloads.mappers.DownloadButtonMapper
import com.veltavo.plus.components.presentation.state.text.time.mappers.DateTextMapper
import com.veltavo.plus.components.presentation.state.text.time.mappers.DurationTextMapper
import com.veltavo.plus.components.presentation.state.text.time.mappers.RemainingTimeTextMapper
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeTextMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.SubtitleTextMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleTextMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetStateHolder
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadFlowUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadUseCase
import com.veltavo.plus.infrastructure.date.api.CurrentDateProvider
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.infrastructure.time.api.TimeFormatter
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingCodeMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingDescriptorMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingIconMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingImageMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingSystemMapper
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingTextMapper
import com.veltavo.plus.presentation.cards.mappers.genre.GenreMapper
import com.veltavo.plus.presentation.cards.mappers.icon.CardIconMapper
import com.veltavo.plus.presentation.cards.mappers.icon.IconTypeMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardAirDateMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardBadgeMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardDownloadStateMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardProgressMapper
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardStateProvider
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel2
import com.veltavo.plus.presentation.dialogs.state.di.dialogStateQualifier
import com.veltavo.plus.presentation.state.UiStateHandler
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a Koin factory, so each get() of a type builds a new instance; nothing in
 * this module is shared between cards or kept between screens.
 */
val videoCardsViewModelModule: Module = module {
    // Each dependency is resolved into a local before construction, so a missing binding fails
    // here by type rather than inside the constructor call.
    factory<VideoCardViewModel> {
        val videoCardStateProvider = get<VideoCardStateProvider>()
        val dispatcherProvider = get<DispatcherProvider>()
        val getDownloadFlowUseCase = get<GetDownloadFlowUseCase>()
        val observeDownloadUseCase = get<ObserveDownloadUseCase>()
        val videoCardMapper = get<VideoCardMapper>()
        val downloadsBottomSheetStateHolder = get<DownloadsBottomSheetStateHolder>()
        // The state handler is resolved under the dialogs' qualifier
        val uiStateHandler = get<UiStateHandler>(dialogStateQualifier)
        // The binding is declared for the VideoCardViewModel type but builds a
        // VideoCardViewModel2, so callers asking for VideoCardViewModel get this implementation;
        // the arguments must stay in this order to match its constructor.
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
    // VideoCardDownloadStateMapper has no binding in this module, so it must be provided by
    // another loaded module or resolution fails at runtime.
    factory<VideoCardStateProvider> {
        VideoCardStateProvider(
            get<DispatcherProvider>(),
            get<DownloadButtonMapper>(),
            get<VideoCardDownloadStateMapper>()
        )
    }
    factory<VideoCardMapper> { VideoCardMapper() }
    // Resolving a TimeTextMapper also builds a new DateTextMapper and RemainingTimeTextMapper, and
    // through them a DurationTextMapper, since all are factories.
    factory<TimeTextMapper> {
        TimeTextMapper(get<DateTextMapper>(), get<RemainingTimeTextMapper>())
    }
    // DateFormatter, CurrentDateProvider and TimeFormatter are not bound here and have to come
    // from another module.
    factory<DateTextMapper> {
        DateTextMapper(get<DateFormatter>(), get<CurrentDateProvider>())
    }
    // The constructor takes the date provider first and the duration mapper second, the reverse of
    // the resolution order above it.
    factory<RemainingTimeTextMapper> {
        val durationTextMapper = get<DurationTextMapper>()
        val currentDateProvider = get<CurrentDateProvider>()
        RemainingTimeTextMapper(currentDateProvider, durationTextMapper)
    }
    factory<DurationTextMapper> { DurationTextMapper(get<TimeFormatter>()) }
    factory<VideoCardAirDateMapper> { VideoCardAirDateMapper(get<DateFormatter>()) }
    factory<VideoCardBadgeMapper> { VideoCardBadgeMapper() }
    factory<TitleTextMapper> { TitleTextMapper() }
    factory<SubtitleTextMapper> { SubtitleTextMapper() }
    // IconTypeMapper is bound further down; Koin resolves by type at call time, so declaration
    // order within the module does not matter.
    factory<CardIconMapper> { CardIconMapper(get<IconTypeMapper>()) }
    // The five sub-mappers are passed positionally; swapping two of the same-looking mapper types
    // here would be caught only if their types differ.
    factory<ContentRatingMapper> {
        ContentRatingMapper(
            get<ContentRatingSystemMapper>(),
            get<ContentRatingCodeMapper>(),
            get<ContentRatingDescriptorMapper>(),
            get<ContentRatingImageMapper>(),
            get<ContentRatingIconMapper>()
        )
    }
    factory<ContentRatingImageMapper> { ContentRatingImageMapper() }
    // ContentRatingTextMapper is bound but not passed into ContentRatingMapper here.
    factory<ContentRatingTextMapper> { ContentRatingTextMapper() }
    factory<ContentRatingIconMapper> { ContentRatingIconMapper() }
    factory<ContentRatingSystemMapper> { ContentRatingSystemMapper() }
    factory<ContentRatingCodeMapper> { ContentRatingCodeMapper() }
    factory<ContentRatingDescriptorMapper> { ContentRatingDescriptorMapper() }
    factory<IconTypeMapper> { IconTypeMapper() }
    factory<VideoCardProgressMapper> { VideoCardProgressMapper() }
    factory<GenreMapper> { GenreMapper() }
}
