/*
 * Exposes an Observable of pairs, each made of a String and a String-keyed map of QueryState
 * values.
 */
package com.permutive.android.engine;

import com.permutive.android.engine.model.QueryState;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.Pair;

public interface QueryStateProvider {
    Observable<Pair<String, Map<String, QueryState>>> getQueryStateStream();
}
