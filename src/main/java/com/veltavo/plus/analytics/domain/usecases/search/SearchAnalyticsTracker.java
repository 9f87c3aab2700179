/*
 * Defines the search analytics contract: tracking a page of collection items as results, tracking
 * a search page view, and a lower-level trigger that carries length, page, source location, action
 * type and result list. DefaultImpls lets callers leave trigger arguments out by bit mask.
 */
package com.veltavo.plus.analytics.domain.usecases.search;

import com.veltavo.android.events.payloads.SearchPayload;
import com.veltavo.luna.core.models.data.CollectionItem;

import java.util.ArrayList;
import java.util.List;

public interface SearchAnalyticsTracker {
    void trackSearchResults(String origin, List<CollectionItem> content, int pageNumber, int srcLocIndex);

    void triggerSearchEvent(String origin, int searchLength, int pageNumber, String SrcLocation, int srcLocIndex, SearchPayload.ActionType actionType, ArrayList<SearchPayload.SearchResult> results);

    void trackSearchPageView(String origin, int index);

    final class DefaultImpls {
        /**
         * Calls {@link SearchAnalyticsTracker#triggerSearchEvent}, replacing each argument whose bit is set in the
         * mask with its default value.
         */
        public static void triggerSearchEvent$default(SearchAnalyticsTracker tracker, String origin, int searchLength,
                int pageNumber, String SrcLocation, int srcLocIndex, SearchPayload.ActionType actionType,
                ArrayList results, int mask, Object marker) {
            // Rejects a non-null marker before any argument is resolved.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerSearchEvent");
            }
            // Bits 2, 4 and 0x10 set the numeric arguments to zero, 0x20 forces SEARCH and 0x40
            // sets the results to null; origin and SrcLocation are forwarded whatever the mask.
            // For example, mask 0x24 sends pageNumber 0 and actionType SEARCH and keeps
            // searchLength as given.
            tracker.triggerSearchEvent(origin, (mask & 2) != 0 ? 0 : searchLength, (mask & 4) != 0 ? 0 : pageNumber,
                    SrcLocation, (mask & 0x10) != 0 ? 0 : srcLocIndex,
                    (mask & 0x20) != 0 ? SearchPayload.ActionType.SEARCH : actionType, (mask & 0x40) != 0 ? null : results);
        }
    }
}
