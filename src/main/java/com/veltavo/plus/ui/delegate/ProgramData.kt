/*
 * Holds one channel rail's collection with its id, title, description and alias.
 */
package com.veltavo.plus.ui.delegate

import com.veltavo.plus.data.model.ChannelDataModel

data class ProgramData(
    val channelId: String,
    val title: String,
    val description: String,
    val collection: List<ChannelDataModel>,
    val alias: String
)
