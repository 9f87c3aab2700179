package com.veltavo.plus.domain.image

/**
 * Sealed class that represents the source of an Image.
 * Used to represent the source of an image in the domain layer.
 */
sealed class ImageSource {

    /**
     * Image source that represents an image that comes from a URL.
     * @param url string that represents the URL.
     */
    data class Remote(val url: String) : ImageSource()

    /**
     * Class that represents an image that comes from a binary blob.
     *
     * [equals] and [hashCode] are overridden so that [Blob] instances are compared
     * by the contents of their blob.
     *
     * @param blob byte array as binary blob.
     */
    data class Blob(val blob: ByteArray) : ImageSource() {
        /**
         * Comparing runtime classes first keeps equality symmetric with any subclass instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this.javaClass != other?.javaClass) return false
            if (other !is Blob) return false
            // Content equality is needed because ByteArray equality compares references, so two
            // blobs with the same bytes would otherwise differ.
            return this.blob.contentEquals(other.blob)
        }

        /**
         * Must agree with equals: equal contents give equal hashes, so Blob works as a map key.
         */
        override fun hashCode(): Int {
            return this.blob.contentHashCode()
        }
    }
}
