package com.veltavo.plus.data.persistence.api;

import arrow.core.Option;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Declares boolean and string reads and writes by key in the Kotlin suspend calling form. Each
 * method takes a Continuation and returns Object, and reads resolve to an Arrow Option.
 */
public interface PreferenceStore {
    Object getBoolean(String key, Continuation<? super Option<Boolean>> continuation);

    Object getString(String key, Continuation<? super Option<String>> continuation);

    Object putBoolean(String key, boolean value, Continuation<? super Unit> continuation);

    Object putString(String key, String value, Continuation<? super Unit> continuation);
}
