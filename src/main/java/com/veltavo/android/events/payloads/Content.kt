package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.android.events.payloads.interfaces.IContent
import java.io.Serializable

/**
 * Used to instantiate the content for the given payload.
 *
 * @property videoId The id of the main video asset that is playing.
 * @property streamType The type of content being played.
 * @property collectionId The ID of the collection from which a stream is selected.
 * @property universalId The universal identifier of a show/episode.
 */
public open class Content: IContent, Serializable{

    /**
     * @property videoId The id of the main video asset that is playing.
     */
    @get:Deprecated("do not directly use")
    final override var videoId: String? = null
        /**
         * This is written only by the constructor or setVideoId, and it may stay null.
         */
        private set

    /**
     * @property streamType The type of content being played.
     */
    @get:Deprecated("do not directly use")
    final override var streamType: StreamType? = null
        private set

    /**
     * @property collectionId The ID of the collection from which a stream is selected.
     */
    private var collectionId: String? = null

    /**
     * @property universalId The universal identifier of a show/episode.
     */
    private var universalId: String? = null

    /**
     * @constructor
     */
    public constructor(videoId: String?, streamType: StreamType?) {
        // Either argument may be null here, though the setters accept only non-null values.
        this.videoId = videoId
        this.streamType = streamType
    }

    /**
     * The no-argument constructor leaves all four fields null until the setters are called.
     */
    public constructor ()

    /**
     * Setters return this instance for chaining. They take non-null values, so a field cannot be
     * cleared back to null after it is set.
     */
    public fun setCollectionId(collectionId: String): Content = apply { this.collectionId = collectionId }
    public fun setStreamType(streamType: StreamType): Content = apply { this.streamType = streamType }
    public fun setUniversalId(universalId: String): Content = apply { this.universalId = universalId }
    public fun setVideoId(videoId: String): Content = apply { this.videoId = videoId }
}
