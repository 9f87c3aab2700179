/*
 * List phases; only Loaded carries data, its empty and non-empty item counts, compared by value.
 */
package com.veltavo.luna.core.models.presentation

sealed class ListState {
    object Error : ListState()
    object Initial : ListState()
    object Loading : ListState()
    data class Loaded(
        val totalEmptyItems: Int,
        val totalNonEmptyItems: Int
    ) : ListState()
}
