package com.veltavo.plus.ui.components.factories.player

/**
 * Styles for the player factory.
 */
enum class PlayerStyle(val styleName: String) {
    BASIC("basic"),
    HERO("hero");

    companion object {
        /**
         * Find the component for a particular style string.
         *
         * @param id The style string.
         */
        fun fromId(id: String): PlayerStyle? =
            PlayerStyle.values().find { it.styleName.equals(id, ignoreCase = true) }
    }
}
