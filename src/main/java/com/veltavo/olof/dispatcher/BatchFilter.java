/*
 * Takes batches paired with their send result and emits lists of dispatches chosen from them.
 */
package com.veltavo.olof.dispatcher;

import com.veltavo.olof.api.LaaSResponseCode;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

public interface BatchFilter {
    Observable<List<Dispatch>> filterBatches(Observable<Pair<List<Dispatch>, LaaSResponseCode>> upstream);
}
