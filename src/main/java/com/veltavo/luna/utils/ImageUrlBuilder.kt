package com.veltavo.luna.utils

open class ImageUrlBuilder(
    private val width: Int = 85,
    private val bucketList: List<Int> = DEFAULT_BUCKETS
) : ImageUrlOptimizer {

    override fun optimizeUrl(
        imageUrl: String,
        requestedWidth: Int,
        png: Boolean
    ): String {
        return "$imageUrl?w=${bucketFor(requestedWidth)}&f=${formatFor(png)}"
    }

    /**
     * Example: 101 maps to 200, 650 to 700, and 5000 to 3300. The ranges overlap at 100, which the
     * first branch takes. Negative widths fall through to the largest bucket.
     */
    internal fun bucketFor(requestedWidth: Int): Int {
        return when (requestedWidth) {
            //Widths from 0 to 100 are used as they are
            in 0..100 -> requestedWidth
            //If It's between 101 and the largest bucket use the smallest bucket that can support this width
            in 100..bucketList.last() -> bucketList.first { it >= requestedWidth }
            else -> bucketList.last()
        }
    }

    internal fun formatFor(png: Boolean): String {
        // The jpg branch appends the p flag and quality parameter after the format, so the width
        // value is used as the quality.
        return if (png) "png" else "jpg&p=true&q=${width}"
    }

    private companion object Defaults {
        val DEFAULT_BUCKETS =
            listOf(200, 300, 400, 500, 600, 700, 1000, 1300, 1700, 1800, 2800, 3300)
    }
}
