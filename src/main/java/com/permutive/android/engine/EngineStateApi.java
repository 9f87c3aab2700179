/*
 * Declares the state-sync engine operations. These update segments, lookalike data and query state
 * under a session id, add events, and diff, update, restore and remove StateSyncQueryState maps or
 * entries. They also change the identity and set external state flags. DefaultArgs holds a static
 * helper that resolves a defaulted argument before calling into the interface.
 */
package com.permutive.android.engine;

import com.permutive.android.engine.model.Event;
import com.permutive.android.engine.model.LookalikeData;
import com.permutive.android.engine.model.QueryState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public interface EngineStateApi {
    void updateSegments(String sessionId, Map<String, ? extends List<String>> segments, LookalikeData lookalikeData, Set<String> tags);

    void updateLookalikeState(String sessionId, String referrer, String name, Map<String, ? extends List<String>> segments, Set<String> tags, LookalikeData lookalikeData);

    void updateQuery(String sessionId, String referrer, Map<String, ? extends List<String>> segments, Set<String> tags, LookalikeData lookalikeData);

    void updateLookalike(String sessionId, String referrer, Map<String, ? extends List<String>> segments, Set<String> tags, LookalikeData lookalikeData);

    void addEvents(List<Event> events);

    String diffStates(Map<String, QueryState.StateSyncQueryState> oldStates,
                      Map<String, QueryState.StateSyncQueryState> newStates);

    Pair<Map<String, QueryState.StateSyncQueryState>, String> getStateSession();

    void updateStates(Map<String, QueryState.StateSyncQueryState> newStates);

    void updateIdentity(String oldSessionId, String newSessionId);

    String updateExternalState(String name, boolean state);

    void removeState(String name);

    void restoreStates(Map<String, QueryState.StateSyncQueryState> states);

    /**
     * Static helper that works out state from a bit mask and then forwards the call to
     * updateExternalState.
     */
    final class DefaultArgs {
        public static String updateExternalState(
                EngineStateApi api,
                String name,
                boolean state,
                int i,
                Object object) {
            // A non-null object is rejected with UnsupportedOperationException before state is
            // looked at.
            if (object != null){
                throw new UnsupportedOperationException
                        ("Super calls with default arguments not supported " +
                                "in this target, function: updateExternalState");
            }
            // Bit value 2 forces state to true whatever was passed: i = 2 or 3 gives true, while i
            // = 0 or 1 keeps the caller's value.
            if ((i & 2) != 0) {
                state = true;
            }
            return api.updateExternalState(name, state);
        }
    }
}
