/*
 * Models four playback states as serializable singletons, where isTerminal is true for every state
 * except Playing.
 */
package com.veltavo.videoplayer.common.core

import java.io.Serializable

sealed class PlayerState : Serializable {
    object Playing : PlayerState()
    object Stopped : PlayerState()
    object Completed : PlayerState()
    object Failed : PlayerState()

    fun isTerminal() = this is Completed || this is Stopped || this is Failed
}
