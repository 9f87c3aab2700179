/*
 * A nav-bar entry that also carries a destination class. It redeclares every display field of
 * NavBarItem so that this subclass stores them itself, including accessibilityTitle and imageBlob,
 * which the base accepts only as constructor arguments. The constructor passes the same values up,
 * so the base and the overrides agree when the object is created. Alias is the only redeclared
 * field that can change later. The hand-written equals, hashCode and toString cover those fields
 * plus destination, but leave out the inherited isSelected flag, so selection state never affects
 * equality.
 */
package com.veltavo.luna.core.models.domain

class LocalNavBarItem(
    alias: String,
    title: String,
    accessibilityTitle: String? = null,
    name: String,
    image: String,
    val destination: Class<*>,
    showToolbar: Boolean = true,
    imageBlob: ByteArray,
    shouldOpenAsDefault: Boolean = false,
) : NavBarItem(alias, title, accessibilityTitle, name, image, showToolbar, imageBlob = imageBlob, isShouldOpenAsDefault = shouldOpenAsDefault) {

    // Overrides the alias from the super class so that it can be reassigned
    override var alias: String = alias
    override val title: String = title
    val accessibilityTitle: String? = accessibilityTitle
    override val name: String = name
    override val image: String = image
    override val isShowToolbar: Boolean = showToolbar
    val imageBlob: ByteArray = imageBlob
    override val isShouldOpenAsDefault: Boolean = shouldOpenAsDefault

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalNavBarItem) return false
        if (alias != other.alias) return false
        if (title != other.title) return false
        if (accessibilityTitle != other.accessibilityTitle) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (destination != other.destination) return false
        if (isShowToolbar != other.isShowToolbar) return false
        if (imageBlob != other.imageBlob) return false
        if (isShouldOpenAsDefault != other.isShouldOpenAsDefault) return false

        return true
    }

    /**
     * Folds the fields in with the usual multiply-by-31 step. A null accessibilityTitle adds 0 and
     * each Boolean adds 1 or 0, so after the first two steps the result is 31 * alias.hashCode() +
     * title.hashCode().
     */
    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (accessibilityTitle?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + (if (isShowToolbar) 1 else 0)
        result = 31 * result + imageBlob.contentHashCode()
        result = 31 * result + (if (isShouldOpenAsDefault) 1 else 0)
        return result
    }

    /**
     * Prints imageBlob with contentToString, so the bytes appear as, for example, [1, 2] rather
     * than as an array identity.
     */
    override fun toString(): String {
        return "LocalNavBarItem(" +
            "alias=$alias, " +
            "title=$title, " +
            "accessibilityTitle=$accessibilityTitle, " +
            "name=$name, " +
            "image=$image, " +
            "destination=$destination, " +
            "showToolbar=$isShowToolbar, " +
            "imageBlob=${imageBlob.contentToString()}, " +
            "shouldOpenAsDefault=$isShouldOpenAsDefault" +
            ")"
    }
}
