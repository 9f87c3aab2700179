/*
 * Wraps an OutOfMemoryError as the cause of this separate throwable type.
 */
package com.permutive.android.engine

class EngineOutOfMemoryError : Throwable {
    constructor(oom: OutOfMemoryError) : super(oom)
}
