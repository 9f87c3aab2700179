package com.welredor.android.engine;

import io.reactivex.t;

public interface StringStreamProvider {
    /**
     * Exposes a stream of String values.
     */
    t<String> getStringStream();
}
