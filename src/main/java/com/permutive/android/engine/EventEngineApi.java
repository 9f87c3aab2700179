/*
 * Declares the event-driven engine calls, each taking a session id. They cover whole-query updates
 * with events, segments, tags, lookalike data and a publication count, a per-query state update,
 * segment updates, and appending events to a query.
 */
package com.permutive.android.engine;

import com.permutive.android.engine.model.Event;
import com.permutive.android.engine.model.LookalikeData;
import com.permutive.android.engine.model.QueryState;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface EventEngineApi {
    void updateQuery(String sessionId,
                     String referrer,
                     List<Event> events,
                     Map<String, ? extends List<String>> segments,
                     Set<String> tags,
                     LookalikeData lookalikeData,
                     int publicationCount);

    /**
     * Takes the parameters of updateQuery plus three more: a query name, a String-keyed map of
     * EventSyncQueryState, and a second event list, eventCache.
     */
    void updateEventQueryState(String sessionId,
                               String referrer,
                               String queryName,
                               Map<String, QueryState.EventSyncQueryState> stateMap,
                               List<Event> events,
                               List<Event> eventCache,
                               Map<String, ? extends List<String>> segments,
                               Set<String> tags,
                               LookalikeData lookalikeData,
                               int publicationCount);

    /**
     * Has the same signature as EngineStateApi.updateSegments, so a class implementing both
     * interfaces meets both with one method.
     */
    void updateSegments(String sessionId,
                        Map<String, ? extends List<String>> segments,
                        LookalikeData lookalikeData,
                        Set<String> tags);

    void addEventsToQuery(String sessionId,
                          String referrer,
                          List<Event> events);

}
