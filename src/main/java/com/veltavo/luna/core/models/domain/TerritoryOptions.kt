/*
 * Groups the available territory options with an optional suggested one, comparing and hashing
 * both.
 */
package com.veltavo.luna.core.models.domain

class TerritoryOptions(val options: List<TerritoryOption>, val suggested: TerritoryOption?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerritoryOptions) return false

        // List equality is element by element and order-sensitive, using TerritoryOption.equals.
        if (options != other.options) return false
        if (suggested != other.suggested) return false

        return true
    }

    override fun hashCode(): Int {
        var result = options.hashCode()
        // A missing suggestion hashes to 0.
        result = 31 * result + suggested.hashCode()
        return result
    }

    override fun toString(): String {
        return "TerritoryOptions(options=" + options + ", suggested=" + suggested + ")"
    }
}
