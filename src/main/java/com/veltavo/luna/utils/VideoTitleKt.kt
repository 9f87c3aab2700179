/*
 * Uses the first sport's name when sports exist, else the show name, trimmed; a null name gives
 * "".
 */
package com.veltavo.luna.utils

import com.veltavo.sonicclient.model.SVideo

internal fun SVideo.primaryTitle(): String {
    return (if (sports.isNullOrEmpty()) show?.name else sports?.first()?.name)?.trim() ?: ""
}
