package com.veltavo.tracks.text;

/** Split Types of tracks
 *
 */
public enum TextTrackType {
    /**
     * Text tracks may be split into subtitles and captions, each with its own selection.
     */
    SUBTITLES,
    CAPTIONS
}
