package com.veltavo.sonicclient.model

/**
 * Plain holder with no JSON:API type annotation; every field may be null.
 */
class SRecommendations(var originalVideoId: String?, // Id of original video
                       var nextVideos: List<SVideo>? = null, // Next videos (nullable)
                       var recommendedVideos: SCollection? = null) // Collection containing recommended videos (nullable)
