/*
 * Supplies an Observable that emits pairs of a String and a String-keyed map of
 * StateSyncQueryState values. It is the state-synced counterpart of EventStateStreamProvider.
 */
package com.permutive.android.engine;

import com.permutive.android.engine.model.QueryState;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.Pair;

/**
 * Provides the stream of StateSyncQueryStates */
public interface StateSyncStreamProvider {
    Observable<Pair<String, Map<String, QueryState.StateSyncQueryState>>> getStateSyncStream();
}
