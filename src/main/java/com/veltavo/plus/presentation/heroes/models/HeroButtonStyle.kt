/*
 * Maps style ids to button styles; fromId ignores letter case and returns null when no value
 * matches.
 */
package com.veltavo.plus.presentation.heroes.models

enum class HeroButtonStyle(val value: String) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    TERTIARY("tertiary"),
    INLINE("inline");

    companion object {
        fun fromId(id: String): HeroButtonStyle? {
            return values().firstOrNull { it.value.equals(id, true) }
        }
    }
}
