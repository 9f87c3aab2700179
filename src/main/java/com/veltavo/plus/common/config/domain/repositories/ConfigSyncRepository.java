/*
 * Config readiness check plus a suspending sync that yields a Boolean outcome.
 */
package com.veltavo.plus.common.config.domain.repositories;

import kotlin.coroutines.Continuation;

/**
 * Config loader and sync
 *
 */
public interface ConfigSyncRepository {

    boolean isReady();

    Object sync(Continuation<? super Boolean> continuation);
}
