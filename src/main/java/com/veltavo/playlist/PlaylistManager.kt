package com.veltavo.playlist

import com.veltavo.di.PlayerDiQualifiers

import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.PlayerControls
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem
import com.veltavo.videoplayer.common.core.NextItemReason
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiStreamSource
import com.veltavo.videoplayer.common.providers.ContentProvider2
import org.koin.core.Koin
import io.reactivex.disposables.CompositeDisposable

/**
 * Manages a playlist of video items and playback behavior.
 *
 * - Responsible for adding and selecting video items in the playlist.
 * - Holds a reference to the [PlayerControls] instance used for loading and stopping video items.
 * - Holds a reference to the [ContentProvider2] instance used for resolving additional stream details for a video item.
 * - Holds a reference to the current [PlaylistListener] instance.
 * - Holds a reference to the [SsaiStreamSource] instance
 * - Tracks the current item index and the autoplay and keep playing flags.
 */
class PlaylistManager(
    private val playerCore: PlayerControls,
    private val mediaItemList: MutableList<MediaItem> = mutableListOf(),
    override val koinInstance: Koin = KoinManager.getKoin(),
) : Playlist,
    KoinProvider {
    var contentService: ContentProvider2? = null
    var callback: PlaylistListener? = null
    private var ssaiPlugin: SsaiStreamSource<*>? = null
    var currentIndex = 0
        private set

    var initiator = PlaybackTrigger.USER

    private val disposables = CompositeDisposable()

    var autoPlay = true

    private var keepPlayingEnabled = true

    /**
     * The session's scope, so the manager resolves through the same repository as the player.
     */
    private val playerScope = getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)

    /** Lazily initialized [PlaylistRepository]. */
    private val sessionLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { playerScope.get<PlaylistRepository>() }

    private val playerSession: PlaylistRepository by sessionLazy

    /**
     * Throws on an empty list; currentMediaItem is the null-returning form.
     */
    override fun getCurrentItem() = mediaItemList[currentIndex]

    val currentMediaItem get() =
        if (mediaItemList.isEmpty()) {
            null
        } else {
            mediaItemList[currentIndex]
        }

    val itemCount get() = mediaItemList.size

    /**
     * Also true for an empty list, where currentIndex 0 is at least -1.
     */
    val isLastItem get() = currentIndex >= itemCount - 1

    override fun addAllItems(
        videoItems: List<MediaItem>,
        index: Int,
    ) {
        Logger.instance.logMessage("addAllItems - $videoItems mediaItemList: $mediaItemList")
        // An index of -1 appends; other values insert and may shift the current item.
        if (index == -1) {
            mediaItemList.addAll(videoItems)
        } else {
            mediaItemList.addAll(index, videoItems)
            // Inserting at or before the current item moves it along, e.g. index 2, current 3,
            // three items gives current 6.
            if (currentIndex >= index) {
                currentIndex += videoItems.size
            }
        }
    }

    override fun playNext(
        initiator: PlaybackTrigger,
        playbackType: NextItemReason,
    ) {
        setItemPosition(currentIndex + 1, initiator, playbackType)
    }

    fun getMediaItemAt(index: Int) = mediaItemList[index]

    override fun playItem(
        videoItem: MediaItem,
        initiator: PlaybackTrigger,
    ) {
        // An item not in the list gives -1, which setItemPosition ignores.
        playAtIndex(mediaItemList.indexOf(videoItem), initiator)
    }

    fun playAtIndex(
        index: Int,
        initiator: PlaybackTrigger,
    ) {
        setItemPosition(index, initiator)
    }

    override fun addItem(
        videoItem: MediaItem,
        index: Int,
    ) {
        Logger.instance.logMessage("addItem - $videoItem mediaItemList: $mediaItemList")
        if (index == -1) {
            mediaItemList.add(videoItem)
        } else {
            mediaItemList.add(index, videoItem)
            // Same shift as addAllItems, by one, so currentIndex keeps pointing at the same item.
            if (currentIndex >= index) {
                currentIndex++
            }
        }
    }

    /**
     * Returns the keep playing flag, not whether the list has items.
     */
    override fun isEmpty() = keepPlayingEnabled

    fun setKeepPlayingEnabled(value: Boolean) {
        // Turning keep playing on or off also sets autoPlay to the same value.
        this.autoPlay = value
        keepPlayingEnabled = value
    }

    fun setSsaiPlugin(plugin: SsaiStreamSource<*>) {
        ssaiPlugin = plugin
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun startPlayback(
        startPlaying: Boolean = false,
        initiator: PlaybackTrigger = PlaybackTrigger.USER,
    ) {
        this.initiator = initiator
        disposables.addAll(
            playerSession.observeCurrentVideo().filter { ssaiPlugin == null }.take(1).subscribe {
                playerCore.loadItem(it, startPlaying)
            },
            playerSession.playVideo(currentMediaItem, contentService, ssaiPlugin),
        )
    }

    private fun setItemPosition(
        pos: Int,
        initiator: PlaybackTrigger,
        playbackType: NextItemReason = NextItemReason.USER,
    ) {
        Logger.instance.logMessage("setItemPosition, pos: $pos currentMediaItem: $currentMediaItem")

        // Out of range positions, including playNext past the end, do nothing.
        if (pos in 0 until mediaItemList.size) {
            // Stops the player before the index changes and the new item is resolved.
            playerCore.stop(true)
            currentIndex = pos
            currentMediaItem?.also { currentMediaItem ->
                currentMediaItem.metadata?.setPlaybackType(playbackType)
                currentMediaItem.metadata?.setPlaylistItemChange(true)
                callback?.onVideoSelected(currentMediaItem)
            }
            // Disposes the previous item's subscriptions before starting the new one.
            disposables.clear()
            startPlayback(true, initiator)
        }
    }
}
