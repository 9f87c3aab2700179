/*
 * Maps "subtitles" and "captions" to TextTrackType; anything else gives null.
 */
package com.veltavo.tracks.text

fun parseTextKind(value: String): TextTrackType? = when (value) {
    "subtitles" -> TextTrackType.SUBTITLES
    "captions" -> TextTrackType.CAPTIONS
    else -> null
}
