/*
 * Gives access to a QueryEngine by int index, to an AttributeUpdater and to an RxJava Scheduler.
 */
package com.permutive.android.engine;

import io.reactivex.Scheduler;

public interface EngineHost {
    QueryEngine getEngine(int index);

    AttributeUpdater getAttributeUpdater();

    Scheduler getResultSingle();
}
