/*
 * SQLDelight query contract over stored track requests, each holding an id, a data string and a
 * synced flag. It offers insert, read-unsynced and cleanup operations, with Transacter
 * transactions.
 */
package com.veltavo.android.events.cache;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import kotlin.jvm.functions.Function3;

public interface EventStreamsQueries extends Transacter {
    void cleanupSyncData();

    <T> Query<T> getAllUnsyncData(Function3<? super Long, ? super String, ? super Boolean, ? extends T> mapper);

    Query<TrackRequest> getAllUnsyncData();

    void insertTrackRequest(Long id, String data, Boolean isSynced);
}
