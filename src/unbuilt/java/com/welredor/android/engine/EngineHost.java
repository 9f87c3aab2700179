package com.welredor.android.engine;

import io.reactivex.b0;

/**
 * Hands out query engines by int position, along with a shared attribute updater and a result
 * source.
 */
public interface EngineHost {
    QueryEngine getEngine(int index);

    AttributeUpdater getAttributeUpdater();

    b0 getResultSingle();
}
