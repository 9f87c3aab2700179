package com.veltavo.plus.presentation.heroes.models;

import com.veltavo.luna.core.models.data.SingletonParcelable;

/**
 * Read-only view of a hero entry. The flags are independent booleans.
 */
public interface HeroItem {
    SingletonParcelable getContentType();

    String getSubtitle();

    String getTitle();

    String getVideoId();

    boolean isFree();

    boolean isLive();

    boolean isPremium();

    boolean isSelected();

    boolean isWatched();
}
