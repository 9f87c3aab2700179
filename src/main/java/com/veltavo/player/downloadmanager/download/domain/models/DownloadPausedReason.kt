package com.veltavo.player.downloadmanager.download.domain.models

/**
 * Why a download is paused, as the text that DownloadState.Paused hands on to the app.
 */
public data class DownloadPausedReason(val pausedReason: String)
