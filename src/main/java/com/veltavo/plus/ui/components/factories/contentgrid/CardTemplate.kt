package com.veltavo.plus.ui.components.factories.contentgrid

/**
 * Cards used to display some form of media in a specific layout.
 */
enum class CardTemplate(
    val value: String
) {
    STANDARD("standard"),
    DETAIL("detail"),
    POSTER_PRIMARY("poster-primary"),
    POSTER_SECONDARY("poster-secondary"),
    STANDARD_PRIMARY("standard-primary"),
    STANDARD_SECONDARY("standard-secondary"),
    SQUARE_PRIMARY("square-primary"),
    SQUARE_SECONDARY("square-secondary"),
    CIRCLE("circle"),
    PAGE_SECONDARY("secondary"),
    POSTER_PRIMARY_ENLARGED("poster-primary-enlarged"),
    EXTENDED_PRIMARY("extended-primary"),
    EXTENDED_SECONDARY("extended-secondary"),
    /**
     * Only this entry reports grouping by date; the others read the shared groupByDate field,
     * which is always false as shown.
     */
    EXTENDED_SECONDARY_GROUP_BY_DATE("extended-secondary-group-by-date") {
        override val isGroupedByDate: Boolean
            get() = true
    },
    HUB_RAIL("hub-rail");

    private var groupByDate: Boolean = false

    open val isGroupedByDate: Boolean
        get() = groupByDate

    companion object {
        /**
         * Matching ignores case, and an id with no matching value returns null rather than
         * failing.
         */
        fun fromId(id: String, type: String? = null, subType: String? = null): CardTemplate? {
            // Secondary cards on a page are matched by their sub type instead of the given id
            val effectiveId = if (type == "page" && subType == PAGE_SECONDARY.value) {
                PAGE_SECONDARY.value
            } else {
                id
            }
            return values().firstOrNull { it.value.equals(effectiveId, true) }
        }
    }
}
