package com.veltavo.sonicclient.model

/**
 * Base class for collection sonic models.
 */
open class SCollectionBase : SBaseObject() {
    var hints: List<String>? = null

    /**
     * A null hints list yields false rather than throwing.
     */
    fun hasHint(hint: String): Boolean {
        return hints?.contains(hint) ?: false
    }
}
