package com.veltavo.plus.image.data.loaders.mappers

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Generates a hashed filename, suffixed with the file extension of the image's content type.
 */

class ImageFileNameDigester {

    private companion object {
        private const val PNG_CONTENT_TYPE = ".png"
        private const val JPEG_CONTENT_TYPE = ".jpeg"
        private const val MD5 = "MD5"
        private const val BITMASK_TYPE = 1
        private const val RADIX_SIZE = 16
    }

    /**
     * Hashes the provided filename and appends a png or jpeg file extension.
     * @param filename The name of the file to hash
     * @param isPng Whether the file is a png or not
     * @return Hashed filename.
     */
    fun hashFileName(filename: String, isPng: Boolean): String {
        val contentType = if (isPng) PNG_CONTENT_TYPE else JPEG_CONTENT_TYPE
        val md = MessageDigest.getInstance(MD5)
        // toByteArray uses UTF-8, so the same filename always hashes to the same name.
        val digested = md.digest(filename.toByteArray())
        // Signum 1 reads the digest as a non-negative number, so the hex has no minus sign;
        // leading zero nibbles are dropped, so the name can be shorter than 32 characters.
        return BigInteger(BITMASK_TYPE, digested).toString(RADIX_SIZE) + contentType
    }
}
