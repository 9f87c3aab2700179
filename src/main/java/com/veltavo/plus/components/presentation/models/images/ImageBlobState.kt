/*
 * Wraps raw image bytes so that equality, hashing and printing work on the array contents rather
 * than on array identity.
 */
package com.veltavo.plus.components.presentation.models.images

class ImageBlobState(val image: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageBlobState

        if (!image.contentEquals(other.image)) return false

        return true
    }

    /**
     * The hash uses the same content basis as equals, so two states with equal bytes always hash
     * alike.
     */
    override fun hashCode(): Int {
        return image.contentHashCode()
    }

    override fun toString(): String {
        return "ImageBlobState(image=${image.contentToString()})"
    }
}
