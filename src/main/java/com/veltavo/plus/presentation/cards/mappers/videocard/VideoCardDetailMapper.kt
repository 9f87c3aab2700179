package com.veltavo.plus.presentation.cards.mappers.videocard

import arrow.core.None
import arrow.core.Some
import com.veltavo.luna.core.models.data.Genre
import com.veltavo.luna.core.models.data.Route
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.models.text.time.TimeTextState
import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.downloads.downloader.domain.models.Badge
import com.veltavo.plus.downloads.downloader.domain.models.ContentMetaData
import com.veltavo.plus.downloads.downloader.domain.models.Duration
import com.veltavo.plus.downloads.downloader.domain.models.OfflineChannel
import com.veltavo.plus.downloads.downloader.domain.models.OfflineGenre
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoSchedule
import com.veltavo.plus.downloads.downloader.domain.models.RatingItem
import com.veltavo.plus.downloads.downloader.domain.models.ShowRef
import com.veltavo.plus.downloads.downloader.domain.models.Timestamp
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.video.models.ListVideoModel

class VideoCardDetailMapper {

    /**
     * Plain and no-badge markers are dropped before mapping. Custom, Genre and UHD badges are
     * translated, and any other badge becomes BlankBadge, so the result can still contain blank
     * entries.
     */
    fun toDownloadItems(list: List<VideoCardBadge>): List<Badge> = list.filterNot {
        it == VideoCardBadge.PlainVideoCardBadge || it == VideoCardBadge.NoVideoCardBadge
    }.map {
        when (it) {
            is VideoCardBadge.Custom -> {
                // The Option color is unwrapped: Some gives its wrapped value and None gives null,
                // so the offline badge stores a nullable color.
                val color = when (val backgroundColor = it.backgroundColor) {
                    is Some -> backgroundColor.t
                    is None -> null
                }

                Badge.Custom(
                    label = it.label,
                    backgroundColor = color
                )
            }
            is VideoCardBadge.GenreVideoCardBadge -> {
                Badge.Genre(
                    type = it.type
                )
            }
            is VideoCardBadge.UhdVideoCardBadge -> {
                Badge.Uhd(
                    uhdLabelImage = toDownloadImage(image = it.uhdLabelImage)
                )
            }
            else -> Badge.BlankBadge
        }
    }

    /**
     * Both variants keep their numbers unchanged; for example, HoursMinutes(1, 30) becomes
     * Duration.HoursMinutes(1, 30).
     */
    fun toDownloadTime(time: TimeTextState): Duration = when (time) {
        is TimeTextState.Minutes -> Duration.Minutes(time.minutes)
        is TimeTextState.HoursMinutes -> Duration.HoursMinutes(time.hours, time.minutes)
    }

    /**
     * Network images keep their URL, while saved images pass on the image data held in their blob
     * as ImageSource.Blob.
     */
    fun toDownloadImage(image: ImageLoaderState): ImageSource = when (image) {
        is ImageLoaderState.NetworkImageState -> {
            ImageSource.Remote(
                url = image.imageUrl
            )
        }
        is ImageLoaderState.SavedImageState -> {
            ImageSource.Blob(
                blob = image.imageBlob.image
            )
        }
    }

    /**
     * Only the show's primary channel is read from the video. With no show or channel, id, name,
     * description and image URL become empty strings and alternateId is null. Only the first
     * channel image is kept, and analyticsId is always null.
     */
    fun toDownloadVideo(video: ListVideoModel): OfflineChannel = OfflineChannel(
        id = video.show?.primaryChannel?.id.orEmpty(),
        alternateId = video.show?.primaryChannel?.alternateId,
        analyticsId = null,
        name = video.show?.primaryChannel?.name.orEmpty(),
        description = video.show?.primaryChannel?.description.orEmpty(),
        imageUrl = ImageSource.Remote(url = video.show?.primaryChannel?.images?.firstOrNull()?.src.orEmpty())
    )

    /**
     * A null list and an empty list both give an empty result. Otherwise each genre keeps its
     * position, and a null id or name becomes an empty string.
     */
    fun toDownloadLabels(genres: List<Genre>?): List<OfflineGenre> = buildList {
        genres?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    add(
                        OfflineGenre(
                            id = it.id.orEmpty(),
                            name = it.name.orEmpty()
                        )
                    )
                }
            }
        }
    }

    fun toRatings(ratings: List<RatingState>): List<RatingItem> = ratings.map { rating ->
        when (rating) {
            is RatingState.Pictorial -> {
                RatingItem.Pictorial(
                    imageType = toDownloadImage(image = rating.imageState),
                    label = rating.label
                )
            }
            is RatingState.Textual -> {
                RatingItem.Textual(
                    label = rating.label
                )
            }
        }
    }

    /**
     * Missing show fields become empty strings or lists where the offline model takes non-null
     * values, and stay null elsewhere. universalId comes from the video itself, not from the show,
     * and the page route is kept only for a valid route.
     */
    fun toVideoDetails(video: ListVideoModel): ShowRef.OfflineShow = ShowRef.OfflineShow(
        show = OfflineShowMetadata(
            id = video.show?.id.orEmpty(),
            alternateId = video.show?.alternateId,
            analyticsId = video.show?.analyticsId,
            universalId = video.universalId,
            name = video.show?.name.orEmpty(),
            description = video.show?.description,
            longDescription = video.show?.longDescription,
            seasonNumbers = video.show?.seasonNumbers.orEmpty(),
            episodeCount = video.show?.episodeCount,
            videoCount = video.show?.videoCount,
            imageUrl = ImageSource.Remote(url = video.show?.images?.firstOrNull()?.src.orEmpty()),
            primaryChannel = toDownloadVideo(video = video),
            genres = toDownloadLabels(genres = video.show?.genres),
            pageRoute = extractText(route = video.show?.route)
        )
    )

    /**
     * Most fields are copied straight from the video, but ratings, badges and timestamp come from
     * the card model. Passing a card model built from a different video would therefore mix the
     * two videos' data. The download date and progress values start at zero, and alternateId is
     * always null.
     */
    fun toDownloadVideoCard(video: ListVideoModel, videoCardModel: VideoCardModel): OfflineVideoMetadata = OfflineVideoMetadata(
        id = video.id,
        alternateId = null,
        name = video.title,
        secondaryTitle = video.secondaryTitle,
        description = video.description,
        longDescription = video.longDescription,
        imageUrl = ImageSource.Remote(url = video.image),
        videoType = video.videoType,
        seasonNumber = video.seasonNumber,
        episodeNumber = video.episodeNumber,
        videoDuration = video.videoDuration,
        offlineVideoSchedule = OfflineVideoSchedule(
            broadcastType = video.broadcastType,
            scheduleStart = video.scheduleStart,
            scheduleEnd = video.scheduleEnd,
            playableStartDate = video.playableStartDate
        ),
        genre = video.genre,
        ratingItems = toRatings(ratings = videoCardModel.metadata.ratingItems),
        badges = toDownloadItems(list = videoCardModel.thumbnail.badges),
        branding = ImageSource.Remote(
            url = video.brandingLogo ?: ""
        ),
        icons = video.icons.map { toDownloadImage(image = it.image) },
        timestamp = toDownloadAvailability(time = videoCardModel.metadata.timestamp),
        downloadedDateEpoch = 0L,
        progressInMilliseconds = 0L,
        progressPercentage = 0
    )

    /**
     * Any route other than Route.Valid, including null, yields an empty page route.
     */
    fun extractText(route: Route?): String = when (route) {
        is Route.Valid -> route.url
        else -> ""
    }

    fun toDownloadAvailability(time: TimeText): Timestamp = when (time) {
        is TimeText.Replay -> {
            Timestamp.Replay(
                hours = time.hours,
                minutes = time.minutes,
                date = time.date
            )
        }
        is TimeText.Clip -> {
            Timestamp.Clip(
                minutes = time.minutes,
                date = time.date
            )
        }
        is TimeText.Video -> Timestamp.Video(duration = toDownloadTime(time = time.duration))
        else -> Timestamp.Empty
    }

    /**
     * Both halves read the same ListVideoModel; the card model is used only by the video half.
     */
    fun toDownloadModel(model: ListVideoModel, videoCardModel: VideoCardModel): ContentMetaData = ContentMetaData(
        video = toDownloadVideoCard(video = model, videoCardModel = videoCardModel),
        show = toVideoDetails(video = model)
    )
}
