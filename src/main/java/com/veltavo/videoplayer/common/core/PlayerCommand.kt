/*
 * A closed set of two singleton player commands: Prepare and Release.
 */
package com.veltavo.videoplayer.common.core

sealed class PlayerCommand {
    object Prepare : PlayerCommand()
    object Release : PlayerCommand()
}
