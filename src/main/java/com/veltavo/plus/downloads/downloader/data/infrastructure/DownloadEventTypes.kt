package com.veltavo.plus.downloads.downloader.data.infrastructure

/** The kind of a download event the tracker keeps per download; the tracker names the type only. */
enum class DownloadEventType

/** What the tracker keeps of a download in progress for its events; the tracker names the type only. */
class DownloadingEventData
