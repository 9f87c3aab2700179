package com.veltavo.plus.common.config.domain;

import com.veltavo.plus.config.domain.models.Config;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Load config data.
 *
 */
public interface ConfigLoader {
    /**
     * Fetch config data.
     *
     * @param continuation The continuation to resume with.
     * @return The loaded config or the error.
     */
    Object fetchConfig(Continuation<? super Result<Config>> continuation);
}
