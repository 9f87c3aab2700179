/*
 * Extends video click tracking with five more interaction hooks, each taking one prepared event
 * model and returning nothing.
 */
package com.veltavo.plus.analytics.domain.usecases.click;

import com.veltavo.plus.analytics.models.events.BackPressedClickEvent;
import com.veltavo.plus.analytics.models.events.ClickEvent;
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent;
import com.veltavo.plus.analytics.models.events.PageSelectedEvent;
import com.veltavo.plus.analytics.models.events.RailsClickEvent;

public interface InteractionEventTracker extends ClickEventTracker {
    /**
     * The parameter types, not the method names, fix which model a call site must build: banner
     * clicks take a BackPressedClickEvent and searches a PageSelectedEvent.
     */
    void trackBannerClick(BackPressedClickEvent backPressedClickEvent);

    void trackContentTap(RailsClickEvent railsClickEvent);

    void trackNavigation(ClickEvent clickEvent);

    void trackPlayback(CollectionItemClickEvent collectionItemClickEvent);

    void trackSearch(PageSelectedEvent pageSelectedEvent);
}
