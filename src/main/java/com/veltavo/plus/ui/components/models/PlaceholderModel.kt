/*
 * Sealed type whose only case is the singleton Placeholder object.
 */
package com.veltavo.plus.ui.components.models

sealed class PlaceholderModel {
    object Placeholder : PlaceholderModel()
}
