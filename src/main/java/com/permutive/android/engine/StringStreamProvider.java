/*
 * Exposes an RxJava Observable that emits String values.
 */
package com.permutive.android.engine;

import io.reactivex.Observable;

public interface StringStreamProvider {
    Observable<String> getStringStream();
}
