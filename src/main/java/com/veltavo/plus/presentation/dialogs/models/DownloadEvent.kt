/*
 * Download dialog state: hidden, or showing an error from a Throwable.
 */
package com.veltavo.plus.presentation.dialogs.models

sealed class DownloadEvent {

    object Hidden : DownloadEvent()
    data class DownloadExceptionEvent(val error: Throwable) : DownloadEvent()
}
