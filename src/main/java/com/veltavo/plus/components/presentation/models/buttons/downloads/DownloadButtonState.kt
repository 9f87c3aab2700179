/*
 * Models each state a download button can show as a sealed hierarchy, so an exhaustive when must
 * handle every case; every state except Idle carries an id and a String callback.
 */
package com.veltavo.plus.components.presentation.models.buttons.downloads

sealed class DownloadButtonState {
    /**
     * Idle holds no id or callback, so it is one shared object.
     */
    object Idle : DownloadButtonState()
    data class Pending(val id: String, val onClicked: (String) -> Unit) : DownloadButtonState()
    /**
     * Downloading and Interrupted also carry a Float progress.
     */
    data class Downloading(val id: String, val progress: Float, val onClicked: (String) -> Unit) : DownloadButtonState()
    data class Interrupted(val id: String, val progress: Float, val onClicked: (String) -> Unit) : DownloadButtonState()
    data class Failed(val id: String, val onClicked: (String) -> Unit) : DownloadButtonState()
    data class Complete(val id: String, val onClicked: (String) -> Unit) : DownloadButtonState()
    data class Expired(val id: String, val onClicked: (String) -> Unit) : DownloadButtonState()
    data class Download(val id: String, val onClicked: (String) -> Unit) : DownloadButtonState()
}
