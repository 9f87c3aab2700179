/*
 * Maps a card template string to whether it names one of three extended layouts; the match is
 * exact and case-sensitive, so any other string, including blank, yields false.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.kotlin.mapper.Mapper

class ExtendedCardTypeMapper : Mapper<String, Boolean> {
    override fun map(param: String): Boolean = when (param) {
        EXTENDED_SECONDARY -> true
        EXTENDED_PRIMARY -> true
        EXTENDED_SECONDARY_GROUP_BY_DATE -> true
        else -> false
    }

    private companion object {
        const val EXTENDED_SECONDARY = "extended-secondary"
        const val EXTENDED_PRIMARY = "extended-primary"
        const val EXTENDED_SECONDARY_GROUP_BY_DATE = "extended-secondary-group-by-date"
    }
}
