package com.veltavo.plus.common.config.data.repositories.cache.mappers;

import com.veltavo.plus.config.domain.models.Config;

import kotlin.ResultKt;

public final class ConfigCacheMapper {
    /**
     * A null config becomes a failure Result, so callers always get a Result and never null.
     */
    public final Object mapToResult(Config config) {
        // The value itself stands for a success; a failure is the marker Result.failure keeps.
        Object mapped = config;
        if (mapped == null) {
            mapped = ResultKt.createFailure(new Throwable("Config not available in cache"));
        }
        return mapped;
    }
}
