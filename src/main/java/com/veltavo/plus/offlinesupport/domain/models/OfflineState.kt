/*
 * A sealed set of four singleton states: Initial, Loading, Online, Offline.
 */
package com.veltavo.plus.offlinesupport.domain.models

sealed class OfflineState {
    object Initial : OfflineState()
    object Loading : OfflineState()
    object Online : OfflineState()
    object Offline : OfflineState()
}
