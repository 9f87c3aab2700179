package com.veltavo.plus.downloads.downloader.domain.models

/**
 * A show's (or a lone video's) downloaded content: the show and its episode, episodes or seasons.
 */
typealias DownloadedContent = OfflineShowContent
