/*
 * Obtains a Config through a single suspend fetch call.
 */
package com.veltavo.plus.common.config.data.mediators;

import com.veltavo.plus.config.domain.models.Config;

import kotlin.coroutines.Continuation;

public interface ConfigMediator {
    Object fetchConfig(Continuation<? super Config> continuation);
}
