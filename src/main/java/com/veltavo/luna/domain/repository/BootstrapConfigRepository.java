/*
 * Supplies TerritoryOptions through a suspend-style call whose Result holds either the options or
 * the failure.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.core.models.domain.TerritoryOptions;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface BootstrapConfigRepository {
    Object getBootstrap(Continuation<? super Result<TerritoryOptions>> continuation);
}
