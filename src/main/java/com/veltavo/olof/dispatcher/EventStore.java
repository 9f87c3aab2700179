/*
 * Asynchronous store of dispatches that inserts one or many, fetches a batch for a given limit
 * along with an integer, and drops a given count.
 */
package com.veltavo.olof.dispatcher;

import io.reactivex.Single;

import java.util.List;

import kotlin.Pair;

public interface EventStore {
    Single<Integer> insert(Dispatch dispatch);
    Single<Integer> insertAll(List<Dispatch> dispatches);
    Single<Pair<List<Dispatch>, Integer>> fetchBatch(int limit);
    Single<Pair<Integer, Integer>> drop(int count);
}
