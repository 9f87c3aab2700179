/*
 * Declares no members of its own, only extending FavoriteItem.
 */
package com.veltavo.luna.core.models.data;

public interface ContentMarker extends FavoriteItem {
}
