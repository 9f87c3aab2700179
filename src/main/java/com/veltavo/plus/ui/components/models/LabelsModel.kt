/*
 * Holds one label entry: its position, display name, optional image, and mutable selection and
 * filter index.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.luna.core.models.data.Image

/**
 * isSelected and filterIndex are constructor vars, so changing them changes equals and hashCode.
 */
data class LabelsModel(
    val index: Int,
    val name: String,
    val image: Image? = null,
    var isSelected: Boolean = false,
    var filterIndex: Int = -1
)
