/*
 * Treats a description as shown only when it is non-blank and flagged visible.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

class DescriptionValidator {
    fun hasVisibleDescription(description: String, isDescriptionVisible: Boolean) = description.isNotBlank() && isDescriptionVisible
}
