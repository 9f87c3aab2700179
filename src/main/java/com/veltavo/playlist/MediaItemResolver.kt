/*
 * Turns a requested media item into playable content and reports each outcome on three channels:
 * ProviderResult events, the stream of current items, and player state. playVideo picks a path. On
 * a metered connection it emits only an error result; with no provider it publishes the item
 * unchanged. Otherwise the provider fetch, preceded by an SSAI stream lookup when a plugin is
 * given, runs on the io scheduler and its results are handled on the main thread. Success results
 * are converted to playback content before publishing. Failures set a VideoError state, and a
 * thrown error also ends the item stream.
 */
package com.veltavo.playlist

import com.veltavo.errors.resolverErrorMapper
import com.veltavo.utils.connectivity.NetworkStatus
import com.veltavo.utils.session.SessionProvider
import com.veltavo.utils.toPlaybackContent
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent.MediaItemLoaded
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerEvent2.ContentResolveEnd
import com.veltavo.videoplayer.common.core.PlayerEvent2.ContentResolveStart
import com.veltavo.videoplayer.common.core.PlayerEvent2.VideoError
import com.veltavo.videoplayer.common.core.PlayerState.Failed
import com.veltavo.videoplayer.common.errors.StreamOverMobileNetworkNotAllowedException
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiStreamSource
import com.veltavo.videoplayer.common.providers.ContentProvider2
import com.veltavo.videoplayer.common.providers.ProviderResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class MediaItemResolver(
    private val playerStateObservable: BehaviorStore<PlayerEvent2>,
    val analyticsObservable: EventSubject<PlayerEvent>,
    private val playbackSessionIdProvider: SessionProvider,
    private val streamOverMobileUseCase: NetworkStatus,
) : PlaylistRepository {
    /**
     * Every ProviderResult, success or error, is emitted here before any state or item update, and
     * is exposed through observeState.
     */
    private val resolutionResults = EventSubject<ProviderResult>()
    /**
     * Once handleError calls onError this subject is terminated, so later onNext calls reach no
     * observer and observeCurrentVideo delivers nothing more.
     */
    private val mediaItemSubject: PublishSubject<MediaItem> = PublishSubject.create<MediaItem>()
    private val mediaItemObservable: Observable<MediaItem> = mediaItemSubject
    private val resolutionObservable: Observable<ProviderResult> = resolutionResults.observable

    override fun observeState(): Observable<ProviderResult> = resolutionObservable

    override fun playVideo(
        mediaItem: MediaItem?,
        provider: ContentProvider2?,
        ssaiPlugin: SsaiStreamSource<*>?,
    ): Disposable {
        val playbackSessionId = playbackSessionIdProvider.sessionToken

        // A null item returns an empty disposable and emits nothing on any channel.
        return if (mediaItem == null) {
            emptyDisposable()
        } else {
            when {
                // The metered check comes before the provider check. A metered connection emits
                // only an error result, with no state change and no item.
                streamOverMobileUseCase.isMeteredConnection -> reportNoNetworkError()
                provider == null -> publishUnresolvedItem(mediaItem)
                else -> {
                    // ContentResolveStart is set synchronously before subscribing, so observers
                    // see it before any result from the background fetch.
                    playerStateObservable.value =
                        ContentResolveStart(
                            mediaItem = mediaItem,
                            sessionId = playbackSessionId,
                        )

                    resolveMediaItem(provider, mediaItem, ssaiPlugin)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // This runs for any emitted result, including a ProviderError value,
                            // so such an error is followed by ContentResolveEnd and then
                            // VideoError.
                            playerStateObservable.value = ContentResolveEnd
                        }
                        .subscribe(
                            { dispatchResolution(mediaItem, it) },
                            { handleError(it) },
                        )
                }
            }
        }
    }

    fun emptyDisposable(): Disposable = Disposables.empty()

    override fun observeCurrentVideo(): Observable<MediaItem> = mediaItemObservable

    private fun publishUnresolvedItem(mediaItem: MediaItem): Disposable {
        publishItem(mediaItem)
        return Disposables.empty()
    }

    private fun reportNoNetworkError(): Disposable {
        resolutionResults.emit(
            ProviderResult.ProviderError(
                throwable = StreamOverMobileNetworkNotAllowedException(),
            ),
        )
        return Disposables.empty()
    }

    /**
     * Only thrown errors reach here. Unlike a ProviderError value, they also terminate the item
     * stream.
     */
    private fun handleError(it: Throwable) {
        handleResolutionError(
            ProviderResult.ProviderError(
                throwable = it,
            ),
        )
        mediaItemSubject.onError(it)
    }

    private fun handleResolutionError(error: ProviderResult.ProviderError) {
        resolutionResults.emit(error)
        // The error's apiErrorCode and status go into the message, and the original throwable is
        // kept as the cause.
        val throwable =
            Exception(
                "Failed to resolve content. apiErrorCode [${error.apiErrorCode}] status [${error.status}]",
                error.throwable,
            )
        this.playerStateObservable.value =
            VideoError(
                playerErrorType = resolverErrorMapper.invoke(error),
                exception = throwable,
                message = throwable.message,
            )
    }

    /**
     * Analytics hears about the item before subscribers of the item stream do.
     */
    private fun publishItem(mediaItem: MediaItem) {
        this.analyticsObservable.emit(MediaItemLoaded(mediaItem))
        mediaItemSubject.onNext(mediaItem)
    }

    private fun dispatchResolution(
        mediaItem: MediaItem,
        it: ProviderResult,
    ) {
        when (it) {
            is ProviderResult.ProviderSuccess -> handleResolutionSuccess(
                it,
                mediaItem,
            )
            is ProviderResult.ProviderError -> handleResolutionError(
                it,
            )
        }
    }

    private fun handleResolutionSuccess(
        it: ProviderResult.ProviderSuccess,
        mediaItem: MediaItem,
    ) {
        // The result is emitted before conversion, so observeState reports success even when the
        // result carries no item.
        resolutionResults.emit(it)
        // Missing DRM info defaults to a new PlayerItemDrm, and playbackId is taken from the
        // requested item.
        val item =
            it.item?.toPlaybackContent(
                pluginData = it.pluginData,
                playerDrm = it.item.drmInfo ?: PlayerItemDrm(),
                playbackId = mediaItem.playbackId,
            )
        // A success without an item falls back to publishing the requested item unchanged.
        if (item == null) {
            publishItem(mediaItem)
        } else {
            // This is the reverse of publishItem's order: the item stream is fed before analytics.
            mediaItemSubject.onNext(item)
            analyticsObservable.emit(MediaItemLoaded(item))
        }
    }

    private fun resolveMediaItem(
        provider: ContentProvider2,
        nextItemTriggered: MediaItem,
        ssaiPlugin: SsaiStreamSource<*>?,
    ): Single<ProviderResult> {
        return if (ssaiPlugin == null) {
            // With no SSAI plugin, the provider is called with null in place of a stream lookup
            // result.
            provider.fetch(nextItemTriggered, null)
        } else {
            // This is true only when metadata exists and its videoStreamType equals Failed.
            val isOffline = nextItemTriggered.metadata?.videoStreamType == Failed

            // singleOrError expects exactly one emission. An empty stream fails with
            // NoSuchElementException and more than one fails with IllegalArgumentException, and
            // either failure reaches handleError. The single value is passed on to fetch.
            ssaiPlugin.getStreamUrl(
                isOffline,
                nextItemTriggered.mediaId,
                playbackSessionIdProvider.sessionId,
            ).singleOrError().flatMap { provider.fetch(nextItemTriggered, it) }
        }
    }
}
