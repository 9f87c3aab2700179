/*
 * Genre text with its visibility flag, empty and hidden by default.
 */
package com.veltavo.plus.presentation.heroes.models

data class GenresState(
    val genres: String = "",
    val isGenresVisible: Boolean = false,
)
