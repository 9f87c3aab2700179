/*
 * Keyboard content: a key list with its column count, or an empty model.
 */
package com.veltavo.compositions.dboard.presentation.models

sealed class DboardModel {
    data class DboardMetadata(val keys: List<DboardKey>, val numOfColumns: Int) : DboardModel()

    object DboardEmptyModel : DboardModel()
}
