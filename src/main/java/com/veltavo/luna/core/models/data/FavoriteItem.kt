/*
 * Marker type with no members, used as the value of a Favorite.
 */
package com.veltavo.luna.core.models.data

interface FavoriteItem {
}
