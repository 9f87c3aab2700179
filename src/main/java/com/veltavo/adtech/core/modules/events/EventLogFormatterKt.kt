/*
 * Builds one-line, pipe-separated log strings for ad break, ad, chapter, pause-ad and stream
 * events, each reading only fields of its event and that event's source timing.
 */
package com.veltavo.adtech.core.modules.events

fun formatAdBreakEvent(event: AdBreakEvent): String {
    return "${event.name} | " +
            "AdBreak: ${event.adBreak.type} | " +
            "Id: ${event.adBreak.breakId} | " +
            "Duration: ${event.adBreak.duration} | " +
            "(sp/tt) ${event.source.streamPosition}/${event.startPosition}"
}

fun formatAdEvent(event: AdStreamEvent): String {
    // The ad position is shown one-based against the break's linear ad count, so adIndex 0 in a
    // break of 3 ads prints "Ad: 1 of 3".
    return "${event.name} | " +
            "Ad: ${event.adIndex.displayIndex()} of ${event.adBreak.linearAds.size} | " +
            "Id: ${event.ad.adId} | " +
            "Duration: ${event.ad.duration} | " +
            "AdBreak: ${event.adBreak.breakId} | " +
            "(sp/tt) ${event.source.streamPosition}/${event.startPosition}"
}

// Converts a zero-based index to a one-based position for display
fun Int.displayIndex(): Int {
    return this + 1
}

fun formatChapterEvent(event: ChapterEvent): String {
    return "${event.name} | " +
            "Chapter: ${event.podIndex} | " +
            "Duration: ${event.duration}"
}

fun formatAdProgressEvent(event: PauseAdEvent): String {
    return "${event.name} | " +
            "Ad: ${event.ad.creative} | " +
            "(sp) ${event.source.streamPosition}"
}

/**
 * Unlike the other formatters, the label comes from the caller, and both stream and content
 * positions are printed.
 */
fun formatStreamEvent(eventName: String, event: TimedEvent): String {
    return "$eventName | " +
            "StreamTime: ${event.source.streamPosition} | " +
            "ContentTime: ${event.source.contentPosition}"
}
