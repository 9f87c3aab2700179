package com.veltavo.luna.utils

/**
 * The image url optimizer for television: the default width buckets with the given jpeg quality.
 */
class TelevisionImageUrlOptimizer(quality: Int) : ImageUrlBuilder(quality)
