/*
 * Declares a Kotlin suspend execution seen from Java that takes a T and resumes the continuation
 * with an R.
 */
package com.veltavo.plus.kotlin.usecase;

import kotlin.coroutines.Continuation;

public interface UseCase<T, R> {
    Object execute(T t, Continuation<? super R> continuation);
}
