/*
 * Adds run() to the query-state stream; run() returns a Completable that signals completion or an
 * error.
 */
package com.permutive.android.engine;

public interface QueryRunner extends QueryStateProvider {
    io.reactivex.Completable run();
}
