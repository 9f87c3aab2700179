/*
 * Turns a stream of player states into progress reports for one media item. States pushed through
 * emitPlayerState or emitPaused are folded into a playing flag. Once playback first starts, the
 * playhead is polled at the report interval while playing, and read once when it stops. Each new
 * positive position is given a running index so that the first one is flagged, then sent through
 * the progress use case, with failures logged and dropped. startReporting must run before states
 * arrive, since the subject does not replay earlier ones, and dispose stops the stream.
 */
package com.veltavo.luna.plugins.progress

import com.veltavo.luna.domain.usecases.progress.ProgressUseCase
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.PlayerEvent2 as VideoPlayerState
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Built only through ReporterFactory; each instance is tied to one media id, channel, live flag
 * and interval.
 */
internal class PlaybackProgressReporter private constructor(
    private val reportUseCase: ProgressUseCase,
    private val mediaId: String,
    private val channelId: String,
    private val isLive: Boolean,
    private val reportIntervalMs: Long
) {

    private data class ReportEvent(val isFirstReport: Boolean, val positionMs: Long)

    private val disposables = CompositeDisposable()
    /**
     * Hot source for the pipeline in startReporting; states emitted while nothing is subscribed
     * are dropped.
     */
    private val playerStates = PublishSubject.create<VideoPlayerState>()

    /**
     * Holds the shared use case so callers pass only the per-item values.
     */
    internal class ReporterFactory(
        private val reportUseCase: ProgressUseCase
    ) {
        internal fun create(
            mediaId: String,
            channelId: String,
            isLive: Boolean,
            reportIntervalMs: Long
        ) = PlaybackProgressReporter(
            reportUseCase = reportUseCase,
            mediaId = mediaId,
            channelId = channelId,
            isLive = isLive,
            reportIntervalMs = reportIntervalMs
        )
    }

    fun emitPlayerState(videoPlayerState: VideoPlayerState) {
        playerStates.onNext(videoPlayerState)
    }

    /**
     * Sends PlaybackEnd, which the reducer maps to not playing, so one last position can be read
     * and reported.
     */
    fun emitPaused() {
        emitPlayerState(VideoPlayerState.PlaybackEnd)
    }

    /**
     * clear leaves the container usable, so startReporting can be called again afterwards.
     */
    fun dispose() {
        disposables.clear()
    }

    fun startReporting(pluginPlayerApi: PlayerDataSource) {
        // Drops any earlier pipeline so repeated calls never leave two streams reporting; the
        // index, and with it the first-report flag, starts over.
        disposables.clear()

        // Example: states Resume, AdBreakStart, Resume give flags false (the scan seed), true,
        // false, true. The seed is skipped, each true polls positions every interval, and the
        // false cancels that poll and reads a single position. Positions of 0 or less are filtered
        // out, a repeat of the last position is dropped, and zip numbers the rest 0, 1, 2 and so
        // on.
        val progressUpdates = playerStates
            .scan(false, Companion::reducePlayingState)
            .distinctUntilChanged()
            .skipWhile(Companion::isNotPlaying)
            .switchMap { isPlaying -> this.observePosition(pluginPlayerApi, isPlaying) }
            .map(Companion::extractPosition)
            .filter(Companion::isPositionPositive)
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.BUFFER)
            .zipWith(
                Flowable.rangeLong(FIRST_ITEM_INDEX_L, Long.MAX_VALUE),
                Companion::toPositionAndIndex
            )
            .map(Companion::toReportEvent)
            .flatMapCompletable { sendReport(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Companion::noOp,
                { onProgressStreamError(it) }
            )

        // Kept so that dispose or the next startReporting can stop it.
        progressUpdates.addTo(disposables)
    }

    // A failed report is logged and then completed, so the stream keeps running.
    private fun buildReportCompletable(event: ReportEvent): Completable =
        reportUseCase
            .updateProgress(
                isLive,
                event.isFirstReport,
                mediaId,
                channelId,
                event.positionMs
            )
            .doOnError { onReportError(event, it) }
            .doOnComplete { onReportSuccess(event) }
            .onErrorComplete()

    private fun logReportError(e: Throwable, event: ReportEvent) {
        Timber.w(
            e,
            "Failed to report progress - id {$mediaId} position=${event.positionMs}. retry? ${event.isFirstReport}"
        )
    }

    private fun logReportSuccess(event: ReportEvent) {
        Timber.d("Reported id=$mediaId, position=${event.positionMs}, isFirstReport=${event.isFirstReport}, isLive=$isLive")
    }

    companion object {
        private const val FIRST_ITEM_INDEX_L = 0L

        /**
         * States not listed keep the previous flag, so the distinctUntilChanged after the scan
         * drops them.
         */
        private fun reducePlayingState(wasPlaying: Boolean, playerState: VideoPlayerState): Boolean {
            return when(playerState) {
                is VideoPlayerState.PlaybackResume -> true
                is VideoPlayerState.PlaybackEnd -> false
                is VideoPlayerState.SeekStart -> false
                is VideoPlayerState.AdBreakStart -> false
                is VideoPlayerState.PlaybackPause -> false
                else -> wasPlaying
            }
        }

        private fun isNotPlaying(isPlaying: Boolean): Boolean {
            return !isPlaying
        }

        private fun PlaybackProgressReporter.observePosition(
            pluginPlayerApi: PlayerDataSource,
            isPlaying: Boolean
        ): Observable<MediaPosition> {
            val observable = pluginPlayerApi.getPlayHeadPositionObservable(0L, reportIntervalMs)
            // When not playing, only one position is taken, so a stop or pause is reported once
            // rather than repeatedly.
            return if (!isPlaying) observable.take(1) else observable
        }

        private fun extractPosition(position: MediaPosition): Long {
            return position.positionMs
        }

        private fun isPositionPositive(positionMs: Long): Boolean {
            return positionMs > 0
        }

        private fun toPositionAndIndex(positionMs: Long, index: Long): Pair<Long, Long> {
            return positionMs to index
        }

        // The first emitted position (index 0) is marked as the first report.
        private fun toReportEvent(pair: Pair<Long, Long>): ReportEvent {
            val (positionMs, index) = pair
            val isFirstReport = index == 0L
            return ReportEvent(isFirstReport, positionMs)
        }

        private fun PlaybackProgressReporter.sendReport(event: ReportEvent) =
            buildReportCompletable(event)

        private fun PlaybackProgressReporter.onReportError(event: ReportEvent, e: Throwable) {
            logReportError(e, event)
        }

        private fun PlaybackProgressReporter.onReportSuccess(event: ReportEvent) {
            logReportSuccess(event)
        }

        /**
         * Reached when the pipeline itself fails, since report errors are swallowed; reporting
         * then stays stopped until startReporting runs again.
         */
        private fun PlaybackProgressReporter.onProgressStreamError(e: Throwable) {
            Timber.e(e, "Reporter for media $mediaId finished due to error")
        }

        /**
         * Used as the completion callback of the whole pipeline, which needs no action.
         */
        private fun noOp() {}
    }
}
