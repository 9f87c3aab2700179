/*
 * Describes one piece of media to cast: its URL, stream kind, content type, optional display
 * metadata and collection ID.
 */
package com.veltavo.player.cast.data

data class CastContentData(
    val contentId: String = "",
    val contentUrl: String,
    val streamType: StreamType,
    val metadata: Metadata? = null,
    val durationMs: Long = 0,
    val contentType: String = "video/mp4",
    val collectionId: String? = null
) {
    /**
     * A closed pair of singletons, so a `when` over the stream kind needs no else branch.
     */
    sealed class StreamType {
        object VodStream : StreamType()
        object LiveStream : StreamType()
    }

    /**
     * A null startPositionMs leaves the start point unset rather than forcing zero.
     */
    data class Metadata(
        val title: String = "",
        val subtitle: String = "",
        val image: Image? = null,
        val startPositionMs: Long? = null
    ) {
        data class Image(
            val src: String,
            val width: Int,
            val height: Int
        )
    }

    companion object
}
