package com.permutive.android.engine;

import com.permutive.android.engine.model.Environment;
import com.permutive.android.engine.model.Event;
import com.permutive.android.engine.model.QueryState;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * QueryEngine extends Closeable, so whoever holds it is expected to close it when done.
 */
public interface QueryEngine extends Closeable {

    /**
     * Fetch query state */
    String getQueryState(String queryName);

    Set<String> getQueryIds();

    void resetEnvironment(Environment environment);

    void applyEnvironment(Environment environment);

    /**
     * Set environment on the engine */
    void setEnvironment(Environment environment);

    void removeQuery(String name);

    void addEvents(List<Event> events);

    Object fetchQuery(String name);

    /**
     * Both handlers take a String. Results and errors arrive through separate callbacks.
     */
    void registerCallbacks(Function1<? super String, Unit> resultHandler, Function1<? super String, Unit> errorHandler);

    /**
     *  Update the state of the queries */
    void updateStates(Map<String, QueryState.StateSyncQueryState> states);

    /**
     * Compares the old and new state maps and returns the difference as a String.
     */
    String diffStates(Map<String, QueryState.StateSyncQueryState> oldStates,
                      Map<String, QueryState.StateSyncQueryState> newStates);

    /**
     * get session ids*/
    Pair<String, String> getSessionIds();

    /**
     * Update the engine state with the supplied query states
     */
    void restoreStates(Map<String, QueryState.StateSyncQueryState> states);

    /**
     * Track the events on this engine
     */
    void trackEvents(List<Event> events);
}
