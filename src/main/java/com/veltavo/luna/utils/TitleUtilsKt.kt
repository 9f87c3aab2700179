/*
 * A video's title is its first sport's trimmed name, otherwise its show's name, or empty.
 */
package com.veltavo.luna.utils

import com.veltavo.luna.core.models.data.Video

internal val Video.title
    get() = when {
        sports.isNotEmpty() -> sports.first().name.trim()
        else -> show?.name?.trim().orEmpty()
    }
