/*
 * Holds the text shown in a hero's info area plus two optional ratings payloads. Equality covers
 * all seven fields, so models with equal content compare and hash alike.
 */
package com.veltavo.plus.presentation.heroes.models

import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2

/**
 * Only title is required; the other strings default to empty, and episodeTitle and both ratings
 * default to null.
 */
class HeroModelInfo(
    val title: String,
    val titleLogo: String = "",
    val episodeTitle: String? = null,
    val subtitle: String = "",
    val parentalRating: String = "",
    val ratingsDataV1: RatingsDataV1? = null,
    val ratingsDataV2: RatingsDataV2? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeroModelInfo) return false

        if (title != other.title) return false
        if (titleLogo != other.titleLogo) return false
        if (episodeTitle != other.episodeTitle) return false
        if (subtitle != other.subtitle) return false
        if (parentalRating != other.parentalRating) return false
        // Ratings compare through their own equals.
        if (ratingsDataV1 != other.ratingsDataV1) return false
        if (ratingsDataV2 != other.ratingsDataV2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + titleLogo.hashCode()
        // A null field adds 0 before the next multiply by 31, so a null and a value whose hash is
        // 0 collide without breaking the equals contract.
        result = 31 * result + (episodeTitle?.hashCode() ?: 0)
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + parentalRating.hashCode()
        result = 31 * result + (ratingsDataV1?.hashCode() ?: 0)
        result = 31 * result + (ratingsDataV2?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeroModelInfo(title=$title, titleLogo=$titleLogo, episodeTitle=$episodeTitle, subtitle=$subtitle, parentalRating=$parentalRating, ratingsDataV1=$ratingsDataV1, ratingsDataV2=$ratingsDataV2)"
    }
}
