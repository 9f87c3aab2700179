package com.veltavo.luna.utils

/**
 * Responsible for modifying a raw url to optimize it according to given width
 */
interface ImageUrlOptimizer {
    fun optimizeUrl(
        url: String,
        width: Int,
        allowCrop: Boolean = false
    ): String

    companion object {
        /**
         * Default optimizer, built from ImageUrlBuilder.
         */
        val defaultParams = ImageUrlBuilder()
        /**
         * Returns the URL unchanged, ignoring width and crop.
         */
        val noOp = object : ImageUrlOptimizer {
            override fun optimizeUrl(url: String, width: Int, allowCrop: Boolean) = url
        }
    }
}
