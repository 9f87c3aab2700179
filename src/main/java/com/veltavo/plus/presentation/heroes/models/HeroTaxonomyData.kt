/*
 * Carries taxonomy names and whether to show them, with value equality over both fields.
 */
package com.veltavo.plus.presentation.heroes.models

class HeroTaxonomyData(
    val taxonomyNames: String = "",
    val showTaxonomyNames: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeroTaxonomyData) return false

        if (taxonomyNames != other.taxonomyNames) return false
        if (showTaxonomyNames != other.showTaxonomyNames) return false

        return true
    }

    override fun hashCode(): Int {
        var result = taxonomyNames.hashCode()
        // The flag adds 1 or 0; for names "a" (hash 97) with the flag set, the result is 31*97+1 =
        // 3008.
        result = 31 * result + (if (showTaxonomyNames) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "HeroTaxonomyData(taxonomyNames=$taxonomyNames, showTaxonomyNames=$showTaxonomyNames)"
    }
}
