package com.veltavo.luna.presentation.presenter

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.PartnerAttributes
import com.veltavo.luna.core.models.data.PlayerUserAttributes
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.StreamType2
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.VideoItemContext
import com.veltavo.luna.data.contentresolver.ResolverProviderFactory
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.repository.NextVideosRepository
import com.veltavo.luna.features.CastMetadataFeature
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.luna.features.videoplugins.VideoPluginsFeature
import com.veltavo.luna.presentation.player.userpreferences.PlayerPreferencesSync
import com.veltavo.luna.presentation.player.userpreferences.UserPreferenceFetcher
import com.veltavo.luna.presentation.viewmodel.ScreenState
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.utils.VideoTextUtils
import com.veltavo.playerview.PlayerConfig
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.MediaItem2.Metadata2
import com.veltavo.videoplayer.common.contentmodel.StartPosition
import com.veltavo.videoplayer.common.core.NextItemReason
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.events.BooleanEvent
import com.veltavo.videoplayer.common.utils.PlayerError
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Presenter that drives playback in a [PlayerContainerView] and handles up next and purchase flows.
 */
class VideoContainerPresenter(private val disposables: CompositeDisposable = CompositeDisposable()) :
    KoinComponentBase, PagePresenter, LifecycleObserver {

    lateinit var discoveryPlayerView: PlayerContainerView
    var lifecycleOwner: LifecycleOwner? = null
    var templateEngine: PageRequestListener? = null
    var callback: ((index: Int, autoScroll: Boolean) -> Unit)? = null
    private var fetchDisposable: Disposable? = null

    private val playerErrorLoginSubject = PublishSubject.create<Boolean>()
    /**
     * distinctUntilChanged drops repeated true values, so only the first of several back-to-back
     * UnspecifiedError events opens the login or purchase flow; resetPurchaseState pushes false to
     * re-arm it. The filter then passes only true, and publish().autoConnect() shares one upstream
     * among all subscribers.
     */
    private val playerErrorLoginObservable =
        playerErrorLoginSubject.distinctUntilChanged().filter { it }.publish().autoConnect()

    // plugins / features
    private val playerFeature by inject<LoginFeature>()
    private val contentResolver by inject<ResolverProviderFactory>()
    private val videoPlugins by inject<VideoPluginsFeature>()
    private val purchaseFeature by inject<PurchaseFeature>()
    private val videoFeature by inject<UserFeature>()
    private val featureGroup by inject<CastMetadataFeature>()
    private val nextVideoRepository by inject<NextVideosRepository>()

    // state
    private val playerPreferences = PlayerPreferencesSync(videoFeature)
    private val userPreferences = UserPreferenceFetcher(videoFeature)
    val videoSubject = PublishSubject.create<Video>()

    var autoPlay: Boolean = true
    var upNextEnabled: Boolean = true

    /**
     * Attach the player view to the presenter
     *
     * @param discoveryPlayerView the player view
     * @param lifecycleOwner reference to the lifecycle owner is used for checking if it is attached
     */
    fun attachPlayerView(discoveryPlayerView: PlayerContainerView, lifecycleOwner: LifecycleOwner) {
        this.discoveryPlayerView = discoveryPlayerView
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * check view is attached to the lifecycle owner
     *
     * @return true if present else false
     */
    private fun isPlayerAttached() = lifecycleOwner != null

    /**
     * Load the video and start playing it
     *
     * @param video the video that is load and played
     * @param autoStart true if the video should start playing immediately otherwise false
     * @param startAtLive indicate that playback should start at the live edge
     */
    override fun loadVideo(video: Video, autoStart: Boolean, startAtLive: Boolean) {
        enqueueVideos(listOf(video), autoStart, startAtLive)
    }

    /**
     * Load the video with the provide videoId and start playing it
     *
     * @param videoId id of the video that is load and played
     * @param autoStart true if the video should start playing immediately otherwise false
     */
    override fun loadVideoById(videoId: String?, autoStart: Boolean) {
        enqueueVideoIds(listOfNotNull(videoId), autoStart)
    }

    /**
     * Load the channel and start playing the live stream
     *
     * @param channel the channel that is load and played
     * @param autoStart true if the video should start playing immediately otherwise false
     */
    override fun loadChannel(channel: Channel?, autoStart: Boolean) {
        // A channel is marked with the Failed stream type, and that is the marker that
        // fetchNextVideo and isFirstItemAccessible check, so no next video is fetched for a
        // channel.
        val metadata = Metadata2(title = channel?.name.orEmpty(), videoStreamType = PlayerState.Failed).apply {
            setPlaybackType(if (autoStart) NextItemReason.AUTO else NextItemReason.USER)
        }
        // A null channel or channel id gives an empty list, which still goes through
        // preparePlayback.
        val content = channel?.id?.let {
            MediaItem2(contentUrl = it, mediaId = it, metadata = metadata)
        }?.let { listOf(it) } ?: emptyList()
        preparePlayback(content)
    }

    /**
     * Enqueue list of videos for playing
     *
     * @param videos the list of videos that should be in the queue
     * @param autoStart true if the video should start playing immediately otherwise false
     * @param startAtLive indicate that playback should start at the live edge
     */
    fun enqueueVideos(videos: Collection<Video>, autoStart: Boolean, startAtLive: Boolean) {
        val startPosition = if (startAtLive) StartPosition.Live else StartPosition.Beginning
        val content = videos.mapIndexed { index, video ->
            buildVideoContent(video, startPosition).apply {
                // Only the first item gets an explicit playback type; the items after it keep the
                // type that buildVideoContent leaves in their metadata.
                if (index == 0) {
                    metadata?.setPlaybackType(resolvePlaybackMode(autoStart))
                }
            }
        }
        preparePlayback(content)
    }

    /**
     * Enqueue list of videos for playing
     *
     * @param videoIds the list of video ids that should be in the queue
     * @param autoStart true if the video should start playing immediately otherwise false
     */
    fun enqueueVideoIds(videoIds: List<String>, autoStart: Boolean) {
        val content = videoIds.mapIndexed { index, videoId ->
            val metadata = Metadata2().apply {
                // As with enqueueVideos, only the first id carries a playback type; the others get
                // bare metadata.
                if (index == 0) {
                    setPlaybackType(resolvePlaybackMode(autoStart))
                }
            }
            MediaItem2(contentUrl = videoId, mediaId = videoId, metadata = metadata)
        }
        preparePlayback(content)
    }

    /**
     * Subscribe to the player events
     *
     * Note: Must be called after [attachPlayerView] to ensure events are not sent while not setup.
     * If the player view is not attached nothing happens.
     */
    fun subscribeToPlayerEvents() {
        // Without an attached owner nothing is subscribed, so calling this before attachPlayerView
        // has no effect.
        if (isPlayerAttached()) {
            disposables.addAll(
                playerErrorLoginObservable.subscribe { onPlayerErrorLogin() },
                discoveryPlayerView.retryObservable.subscribe { resetPurchaseState() },
                discoveryPlayerView.playerStateObservable.subscribe { onPlayerStateChanged(it) },
                discoveryPlayerView.getUpNextClickedObservable().subscribe { onEndCardShown() },
                discoveryPlayerView.getVideoCompletedObservable().subscribe { onVideoCompleted(it) },
            )
            playerPreferences.observePlayerView(discoveryPlayerView)
        }
    }

    /**
     * Unsubscribe from the player events and clear references
     */
    fun unsubscribeFromPlayerEvents() {
        // The owner is cleared first, so a second call does nothing. Clearing the disposables also
        // ends any pending fetch and the purchase subscription, but the presenter stays usable.
        if (isPlayerAttached()) {
            lifecycleOwner = null
            disposables.clear()
            playerPreferences.dispose()
            discoveryPlayerView.release()
        }
    }

    /**
     * Prepare playback of the media item list.
     *
     * If the player presenter is not initialized yet, the user attributes and partners are fetched and a
     * player session is started; otherwise only the metadata of the first item is updated.
     *
     * @param mediaItemList list of media items that is prepared for playback
     */
    private fun preparePlayback(mediaItemList: List<MediaItem2>) {
        // A session is started only when the view's presenter is not yet initialised; once it is,
        // later load calls only replace the displayed metadata of the first item and never start a
        // new session with the new list.
        if (isPlayerNotReady()) {
            val fetchAttributes = userPreferences.fetchPreferences()
            // A partners failure is turned into an empty list, so it alone never takes the error
            // branch; only a failure of the preferences fetch does.
            val fetchPartners = videoFeature.getPartners().onErrorReturnItem(emptyList())
            // Any earlier attributes and partners fetch is disposed first, so only the most recent
            // call to preparePlayback can start a player session.
            fetchDisposable?.dispose()
            fetchDisposable = fetchAttributes.zipWith(
                fetchPartners.toObservable(),
                BiFunction { playerUserAttributes: PlayerUserAttributes, partners: List<PartnerAttributes> ->
                    Pair(playerUserAttributes, partners.firstOrNull())
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (playerUserAttributes, partner) ->
                    // prefer a non-blank player logo, otherwise fall back to the partner logo
                    val partnerLogoUrl = partner?.transparentLogoUrl?.takeIf { it.isNotBlank() } ?: partner?.logoUrl
                    startPlayback(mediaItemList, playerUserAttributes, partnerLogoUrl)
                }, {
                    Timber.e(it, "Failed to get list of default audio languages and partners list")
                    startPlayback(mediaItemList)
                })
                .addTo(disposables)
        } else {
            // An empty list, or a first item without metadata, leaves the view unchanged.
            mediaItemList.firstOrNull()?.metadata?.let {
                discoveryPlayerView.updateMetadata(it.toPlayerUIMetadata())
            }
        }
    }

    /**
     * Starts a player session with the provided list of media items and user attributes,
     * and fetches the next video if autoPlay is enabled.
     *
     * @param mediaItemList the list of media items to play
     * @param userAttributes the user attributes to apply to the playback session
     * @param partnerLogoUrl the partner logo URL passed to the player configuration
     */
    private fun startPlayback(
        mediaItemList: List<MediaItem2>,
        userAttributes: PlayerUserAttributes = PlayerUserAttributes(),
        partnerLogoUrl: String? = null
    ) {
        // Without an attached lifecycle owner no session is started, but the next-video fetch
        // below still runs when autoPlay is set.
        lifecycleOwner?.let { owner ->
            discoveryPlayerView.startPlayerSession(
                mediaItemList = mediaItemList,
                lifecycleOwner = owner,
                edgeContentService = contentResolver.newPlaybackProvider(),
                pluginFactoryProvider = videoPlugins.getPluginProvider(),
                config = PlayerConfig(
                    castConnectionMetadata = featureGroup.getCastConnectionMetadata(
                        isFirstItemAccessible(
                            mediaItemList
                        )
                    ),
                    preferredAudioLanguages = userAttributes.preferredAudioLanguages,
                    preferredCaptionsLanguages = userAttributes.preferredTextLanguages,
                    preferredCaptionsKind = userAttributes.preferredTextKind,
                    closedCaptionsEnabled = userAttributes.textEnabled,
                    partnerLogoUrl = partnerLogoUrl
                )
            )
        }
        if (autoPlay) {
            fetchNextVideo(mediaItemList.firstOrNull())
        }
    }

    /**
     * Resolves the start position of the video from its broadcast type.
     */
    private fun resolveContentMode(video: Video, startPosition: StartPosition?): StartPosition {
        // A null broadcast type is resolved from an empty string.
        val videoStreamTypeResolved = StreamType2.fromValue(video.broadcastType.orEmpty())
        return when (videoStreamTypeResolved) {
            // Only Replay and Live keep the requested start position; every other stream type
            // starts at position 0, even when startAtLive was requested.
            StreamType2.Replay, StreamType2.Live -> {
                startPosition ?: StartPosition.Beginning
            }

            else -> StartPosition.Position(0L)
        }
    }

    /**
     * Checks if the first item in the provided list of media items has the PlayerState.Failed stream type.
     *
     * @param mediaItemList the list of media items to check
     * @return true if the first media item has the PlayerState.Failed stream type, otherwise false
     */
    private fun isFirstItemAccessible(mediaItemList: List<MediaItem2>) =
        mediaItemList.firstOrNull()?.metadata?.videoStreamType == PlayerState.Failed

    /**
     * Returns true if the next video should be opened through the TemplateEngine.
     *
     * This is the case if the player view is not casting and the TemplateEngine has been set.
     *
     * @return true if the next video can be played, otherwise false
     */
    private fun canPlayUpNext(): Boolean {
        return !discoveryPlayerView.isCasting() && templateEngine != null
    }

    /**
     * Checks if the player is not ready for playback.
     *
     * The player is considered not ready if the presenter of the player view has not been initialised.
     *
     * @return true if the player is not ready for playback, otherwise false
     */
    private fun isPlayerNotReady() = !discoveryPlayerView.isPresenterInitialized()

    /**
     * Called when a video has completed playback and the player has determined to play the next video
     *
     * The event param will determine if the player should play the next video
     *
     * @param event the event that triggered the method
     */
    private fun onVideoCompleted(event: BooleanEvent) {
        if (event.enabled) {
            nextVideoRepository.playerState = NextItemReason.CONTINUOUS
            // When up next can go through the template engine, that takes precedence and no next
            // video is fetched here.
            when {
                canPlayUpNext() -> playUpNextVideo()
                // This fetches the video after the repository's next video, so the queue keeps one
                // item ahead.
                autoPlay -> fetchNextVideo(nextVideoRepository.getNextVideosState()?.let { buildVideoContent(it) })
            }
        }
    }

    private fun onEndCardShown() {
        nextVideoRepository.playerState = NextItemReason.END_CARD
        // If the template engine handles up next, the player's own playNext and the fetch below
        // are both skipped.
        when {
            canPlayUpNext() -> playUpNextVideo()
            else -> {
                if (upNextEnabled) {
                    // play next item by end card shown
                    discoveryPlayerView.playNext(PlaybackTrigger.USER, NextItemReason.END_CARD)
                }
                if (autoPlay) {
                    // The current item is read after playNext, so the fetch is for the item that
                    // just started.
                    fetchNextVideo(discoveryPlayerView.getCurrentItem())
                }
            }
        }
    }

    /**
     * Called when the player state has changed. Logs the new state and forwards player errors.
     *
     * @param playerEvent2 the player event2 that triggered the method
     */
    private fun onPlayerStateChanged(playerEvent2: PlayerEvent2) {
        Timber.d("Player state changed [$playerEvent2]")
        if (playerEvent2 is PlayerEvent2.VideoError) {
            onPlayerErrorState(playerEvent2.playerErrorType)
        }
    }

    /**
     * Called when a video error occurs.
     *
     * If the playerError is GeneralPlayerError.UnspecifiedError, the playerErrorLoginSubject emits true.
     *
     * @param playerError the PlayerError that occurred
     */
    private fun onPlayerErrorState(playerError: PlayerError) {
        when (playerError) {
            is PlayerError.GeneralPlayerError.UnspecifiedError -> {
                playerErrorLoginSubject.onNext(true)
            }

            else -> Unit
        }
    }

    /**
     * Called when a login is required to continue playback.
     *
     * If the purchase feature is not initialized and the user is anonymous, the login flow is shown.
     * If the purchase feature is initialized, the purchase state is observed and the entitlement
     * listener is started.
     * Otherwise the situation is logged.
     */
    private fun onPlayerErrorLogin() {
        when {
            // The login flow is shown only when purchase is not initialised and the login feature
            // reports an anonymous user.
            !purchaseFeature.isInitialized && isPurchaseConfigured() -> {
                Timber.d("Purchase not configured for this brand yet, and use is anonymous so using login flow")
                showLoginFlow()
            }

            // A logged-in user without purchase support falls through to the log branch and sees
            // no flow.
            purchaseFeature.isInitialized -> {
                subscribeToPurchaseState()
                purchaseFeature.startEntitlementListener(discoveryPlayerView.context)
            }

            else -> Timber.d("Logged in user does not have access to content and is not able to purchase")
        }
    }

    /**
     * Emits false so that a later player error passes the distinct filter again.
     */
    private fun resetPurchaseState() {
        // Without this false, the next true would equal the last value seen and
        // distinctUntilChanged would suppress it, so a retry followed by the same error would
        // never reach onPlayerErrorLogin again.
        playerErrorLoginSubject.onNext(false)
    }

    /**
     * Opens the up next video through the TemplateEngine.
     * Retrieves the next video from the next videos repository and, if it has a ValidRoute,
     * sends a PageLoadRequest for that route to the TemplateEngine.
     */
    private fun playUpNextVideo() {
        nextVideoRepository.getNextVideosState()?.let { video ->
            if (canPlayUpNext() && video.route is Route.Valid) {
                val request = PageLoadRequest(
                    targetPage = (video.route as Route.Valid).url,
                    pageLoadRequestContext = ItemClick.VideoItemClick(VideoItemContext.fromVideo(video))
                )
                templateEngine?.onPageRequest(request)
            }
        }
    }

    /**
     * Subscribes to the purchase state
     *
     * Once the purchase state is completed, playback is retried. The result is logged.
     */
    private fun subscribeToPurchaseState() {
        purchaseFeature.getStateObservable()
            .skipWhile { it !is PurchaseState.Idle }
            .filter { it is PurchaseState.Completed }.take(1)
            .flatMapCompletable(::purchaseRetryCompletable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPlaybackRetrySucceeded() }, { onPlaybackRetryFailed(it) })
            .addTo(disposables)
    }

    /**
     * Shows the Login flow
     *
     * Checks if the player feature is initialized. If it is, the LaunchAuthMode method is called on
     * the player feature to initiate the login flow.
     */
    private fun showLoginFlow() {
        if (playerFeature.isInitialized) {
            val context: Context = discoveryPlayerView.context
            playerFeature.launchAuthMode(context, ScreenState.Idle)
        }
    }

    /**
     * Triggers playback retry on the player view.
     *
     * @param state the purchase state
     */
    private fun purchaseRetryCompletable(state: PurchaseState) = Completable.create { emit ->
        runCatching {
            discoveryPlayerView.hideLoading()
        }.onFailure {
            emit.onError(it)
        }.onSuccess {
            emit.onComplete()
        }
    }

    /**
     * Called when the purchase state retry operation completes successfully.
     * Logs that the playback retry succeeded.
     */
    private fun onPlaybackRetrySucceeded() {
        Timber.i("User purchase state is subscribed and video playback retry succeeded")
    }

    /**
     * Called when the purchase state retry operation fails.
     * Logs that the playback retry failed.
     *
     * @param error the error that occurred during the purchase state retry operation
     */
    private fun onPlaybackRetryFailed(error: Throwable) {
        Timber.e(error, "User purchase state is subscribed but video playback retry failed")
    }

    /**
     * Determines if the login feature is initialized and the user is anonymous.
     *
     * @return true if the login feature is initialized and the user is anonymous, otherwise false.
     */
    private fun isPurchaseConfigured(): Boolean {
        return when {
            playerFeature.isInitialized.not() -> false
            playerFeature.getUserLoginState().isOff().not() -> false
            else -> true
        }
    }

    /**
     * Fetches the next video based on the current item and adds it to the player.
     * Skipped if there is no current item or if it has the PlayerState.Failed stream type.
     *
     * @param current the current media item
     */
    private fun fetchNextVideo(current: MediaItem2?) {
        // A null item or a Failed-type item gives a null disposable, which leads to the skip log
        // below.
        val disposable = current.takeIf { current?.metadata?.videoStreamType != PlayerState.Failed }
            ?.let {
                nextVideoRepository.loadNextVideos(it.mediaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onVideoFetched(it) }, { onNextVideoFetchError(current, it) })
                    .addTo(disposables)
            }
        disposable ?: run { Timber.v("Fetching next video for [${current?.mediaId}] skipped") }
    }

    /**
     * Publishes the fetched video and adds it to the player
     */
    private fun onVideoFetched(video: Video) {
        // Subscribers see the video before it is added to the player.
        videoSubject.onNext(video)
        val mediaItem2 = buildVideoContent(video)
        discoveryPlayerView.addItem(mediaItem2, -1)
    }

    /**
     * Handles error for next video fetching error.
     *
     * @param current the current media item for which the next video was being fetched
     * @param error the error that occurred while fetching the next video
     */
    private fun onNextVideoFetchError(current: MediaItem2?, error: Throwable) {
        Timber.e(error, "Failed to fetch next video for [${current?.mediaId}]")
    }

    /**
     * Builds a media item for the given video and start position.
     * For a listing the channel id is used as content id, otherwise the video id.
     * The start position is resolved from the broadcast type of the video.
     *
     * @param video the video to be included in the media item
     * @param startPosition the position at which the media item should start playback (default: StartPosition.Beginning)
     * @return the built media item with its metadata
     */
    private fun buildVideoContent(
        video: Video,
        startPosition: StartPosition = StartPosition.Beginning
    ): MediaItem2 {
        // A listing plays by channel id and is typed Failed, so no next video is fetched after it.
        // A missing id becomes an empty content url.
        val contentUrl = (if (video.isListing) video.channel?.id else video.id).orEmpty()
        val title = video.name.orEmpty()
        val subTitle = VideoTextUtils.subTitleOf(video)
        val videoStreamType = if (video.isListing) PlayerState.Failed else PlayerState.Playing
        val contentMode = resolveContentMode(video, startPosition)
        val thumbnailUrl = video.images.firstOrNull()?.src.orEmpty()
        // A missing season or episode number is left out.
        val extraData = mutableMapOf<String, Any>()
        video.seasonNumber?.let { extraData["SEASON_NUMBER"] = it }
        video.episodeNumber?.let { extraData["EPISODE_NUMBER"] = it }
        val metadata = Metadata2(
            title = title,
            subTitle = subTitle,
            videoStreamType = videoStreamType,
            startPosition = contentMode,
            thumbnailUrl = thumbnailUrl,
            extraInformation = extraData,
        )
        return MediaItem2(contentUrl = contentUrl, mediaId = contentUrl, metadata = metadata)
    }

    /**
     * Disambiguates the logic when resolving playback mode.
     *
     * @param autoStart whether the player should start automatically when prepared
     * @return the playback mode to use for player
     */
    private fun resolvePlaybackMode(autoStart: Boolean): NextItemReason = when {
        autoStart -> NextItemReason.AUTO
        else -> nextVideoRepository.playerState
    }
}
