/*
 * Suspend-style use case with no input that yields a ContentRestrictionLevel wrapped in a Kotlin
 * Result, so failures arrive as values.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetProfileUseCase {
    Object invoke(Continuation<? super Result<ContentRestrictionLevel>> continuation);
}
