/*
 * Read-only contract for a hero entry, exposing its content type, text fields, video id and
 * boolean status flags such as free, live, premium and watched.
 */
package com.veltavo.plus.presentation.heroes.models;

import com.veltavo.luna.core.models.data.CollectionType;

public interface HeroItem {
    CollectionType getContentType();

    String getSubtitle();

    String getTitle();

    String getVideoId();

    boolean isFree();

    boolean isLive();

    boolean isPremium();

    boolean isSelected();

    boolean isWatched();
}
