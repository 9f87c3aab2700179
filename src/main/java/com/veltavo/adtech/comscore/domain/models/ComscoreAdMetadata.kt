/*
 * Describes one ad for Comscore measurement. Its identifiers and placement may be null, while
 * length, scope, count and custom fields must always be given.
 */
package com.veltavo.adtech.comscore.domain.models

interface ComscoreAdMetadata {
    val adId: String?
    val adSystem: String?
    val title: String?
    val creativeId: String?
    val length: Long
    val adPlacement: AdPlacement?
    val adScope: AdScope
    val adCount: AdMultiplicity
    val customFields: Map<String, String>

    /**
     * Each enum offers only the values shown, so scope is always national and count is always
     * multiple.
     */
    enum class AdMultiplicity { MULTIPLE }

    enum class AdScope { NATIONAL }

    enum class AdPlacement { LIVE, OTHER, ON_DEMAND_PRE_ROLL, ON_DEMAND_MID_ROLL, ON_DEMAND_POST_ROLL }
}
