/*
 * Holds one page of videos and an optional tag.
 */
package com.veltavo.sonicclient.model

class SVideoList {

    var videos: List<SVideo>? = null
    var page: Int = 0
    var tag: String? = null

    constructor()

    constructor(videos: List<SVideo>, page: Int) {
        this.videos = videos
        this.page = page
        tag = null
    }

    /**
     * The showId argument is stored in tag.
     */
    constructor(videos: List<SVideo>, page: Int, showId: String) {
        this.videos = videos
        this.page = page
        tag = showId
    }
}
