/*
 * Maps a nullable sonic-client SCollectionRecommendations onto the app's
 * CollectionRecommendations, copying its two nullable fields unchanged.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SCollectionRecommendations

data class CollectionRecommendations(
    val featureId: String?,
    val modelId: String?
) {
    companion object {
        fun fromSonic(collectionRecommendations : SCollectionRecommendations?) : CollectionRecommendations? {
            // A null source gives null, not an object whose two fields are both null.
            return if (collectionRecommendations == null) null else CollectionRecommendations(
                featureId = collectionRecommendations.featureId,
                modelId = collectionRecommendations.modelId
            )
        }
    }
}
