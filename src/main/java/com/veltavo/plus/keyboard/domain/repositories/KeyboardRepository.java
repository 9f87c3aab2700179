/*
 * Declares a Kotlin suspend call seen from Java that resumes with a Result holding the default
 * layout string.
 */
package com.veltavo.plus.keyboard.domain.repositories;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface KeyboardRepository {
    Object getDefaultLayout(Continuation<? super Result<String>> continuation);
}
