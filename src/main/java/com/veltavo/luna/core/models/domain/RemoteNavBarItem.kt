/*
 * A navigation bar item that passes its shared values up to NavBarItem and adds a destination page
 * URL, keeping its image as raw bytes. It also hand-writes value equality, hashing and text output
 * over all of its own fields.
 */
package com.veltavo.luna.core.models.domain

import java.util.Arrays

class RemoteNavBarItem(
    override val alias: String,
    override val title: String,
    val accessibilityTitle: String? = null,
    override val name: String,
    override val image: String,
    val destinationPageUrl: String,
    val showToolbar: Boolean = true,
    val imageBlob: ByteArray,
    val shouldOpenAsDefault: Boolean = false
) : NavBarItem(alias, title, accessibilityTitle, name, image, showToolbar, imageBlob = imageBlob, isShouldOpenAsDefault = shouldOpenAsDefault) {
    // The superclass parameter between showToolbar and imageBlob keeps its default value.

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also accepts subclasses of RemoteNavBarItem, so equality can hold across
        // them when all listed fields match.
        if (other !is RemoteNavBarItem) return false

        if (alias != other.alias) return false
        if (title != other.title) return false
        if (accessibilityTitle != other.accessibilityTitle) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (destinationPageUrl != other.destinationPageUrl) return false
        if (showToolbar != other.showToolbar) return false
        // Reference comparison of the blob, as in a generated data class equals.
        if (imageBlob != other.imageBlob) return false
        if (shouldOpenAsDefault != other.shouldOpenAsDefault) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + title.hashCode()
        // accessibilityTitle may be null; Kotlin's hashCode on a null receiver gives 0, so no null
        // check is needed.
        result = 31 * result + accessibilityTitle.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + destinationPageUrl.hashCode()
        result = 31 * result + (if (showToolbar) 1 else 0)
        // Hashing uses the array contents while equals compares references, so equal items still
        // hash alike; equal-content copies merely share a hash.
        result = 31 * result + imageBlob.contentHashCode()
        result = 31 * result + (if (shouldOpenAsDefault) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString writes out every byte of the blob, so large images give very long
        // strings.
        return "RemoteNavBarItem(alias=" + alias + ", title=" + title + ", accessibilityTitle=" + accessibilityTitle +
            ", name=" + name + ", image=" + image + ", destinationPageUrl=" + destinationPageUrl +
            ", showToolbar=" + showToolbar + ", imageBlob=" + Arrays.toString(imageBlob) +
            ", shouldOpenAsDefault=" + shouldOpenAsDefault + ")"
    }
}
