/*
 * Resolves strings case-insensitively to TaxonomyType; findById gives null on no match, so "Basic"
 * yields BASIC.
 */
package com.veltavo.plus.presentation.components.taxonomies

enum class TaxonomyType(val value: String) {

    BASIC("basic");

    companion object {

        fun findById(id: String): TaxonomyType? {
            return values().firstOrNull { it.value.equals(id, ignoreCase = true) }
        }
    }
}
