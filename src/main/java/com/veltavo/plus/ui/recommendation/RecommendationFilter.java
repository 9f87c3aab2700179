/*
 * Predicate that decides whether a list of watch-next items matches a list of videos.
 */
package com.veltavo.plus.ui.recommendation;

import com.veltavo.luna.core.models.data.Video;
import com.veltavo.plus.ui.recommendation.models.WatchNextModel;

import java.util.List;

public interface RecommendationFilter {
    boolean matches(List<WatchNextModel> watchNextItems, List<Video> videos);
}
