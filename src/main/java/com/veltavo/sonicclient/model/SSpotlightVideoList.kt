/*
 * Bundles continue-watching and latest videos under one tag string, without JSON annotations.
 */
package com.veltavo.sonicclient.model

class SSpotlightVideoList(
        var continueWatchingVideos: List<SVideo>,
        var latestVideos: List<SVideo>,
        var tag: String
)
