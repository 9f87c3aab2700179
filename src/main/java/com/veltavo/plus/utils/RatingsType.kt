/*
 * Selects which pictorial ratings flag, if any, RatingsMapper.createRatings consults.
 */
package com.veltavo.plus.utils

sealed class RatingsType {
    object PrimaryRatingsType : RatingsType()
    object SecondaryRatingsType : RatingsType()
    object TertiaryRatingsType : RatingsType()
}
