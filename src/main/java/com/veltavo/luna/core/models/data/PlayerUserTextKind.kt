/*
 * Maps each player user-text kind to the string value it carries.
 */
package com.veltavo.luna.core.models.data

enum class PlayerUserTextKind(val value: String) {
    SUBTITLES("subtitles"),
    CLOSED_CAPTIONS("captions")
}
