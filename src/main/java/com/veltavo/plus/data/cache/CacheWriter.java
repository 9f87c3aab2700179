/*
 * Java signature of a Kotlin suspend function that stores a string in the cache.
 */
package com.veltavo.plus.data.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CacheWriter {
    Object write(String value, Continuation<? super Unit> continuation);
}
