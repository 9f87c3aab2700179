/*
 * Holds a title, a description and a category list, any of which may be null, with value equality
 * over all three.
 */
package com.veltavo.plus.ui.components.models

class DetailsModel(
    val title: String?,
    val description: String?,
    val categories: List<String>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsModel) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (categories != other.categories) return false
        return true
    }

    /**
     * Null fields hash as 0, so a model with all three fields null hashes to 0: 0, then 31*0+0,
     * then 31*0+0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DetailsModel(" +
            "title=$title, description=$description, " +
            "categories=$categories" +
            ")"
    }
}
