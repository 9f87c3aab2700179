/*
 * Declares a Kotlin suspend sync call seen from Java that resumes with Unit when it finishes.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CastConfigSyncable {
    Object sync(Continuation<? super Unit> continuation);
}
