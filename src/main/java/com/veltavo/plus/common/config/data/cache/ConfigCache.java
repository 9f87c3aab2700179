/*
 * Reads a Config from a cache and stores one back through suspend calls, the save completing with
 * Unit.
 */
package com.veltavo.plus.common.config.data.cache;

import com.veltavo.plus.config.domain.models.Config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigCache {
    Object getConfig(Continuation<? super Config> continuation);

    Object saveConfig(Config config, Continuation<? super Unit> continuation);
}
