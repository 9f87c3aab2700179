package com.veltavo.plus.common.config.data.repositories.cache.mappers;

import com.veltavo.plus.config.domain.models.Config;

import kotlin.Result;
import kotlin.ResultKt;

public final class ConfigCacheMapper {
    /**
     * A null config becomes a failure Result, so callers always get a Result and never null.
     */
    public final Object mapToResult(Config config) {
        Result result;
        if (config == null) {
            result = null;
        } else {
            Result.Companion companion = Result.Companion;
            result = Result.box_impl(Result.constructor_impl(config));
        }
        // Null here only when config was null, which sends control to the failure branch.
        Object mapped = result == null ? null : result.unbox_impl();
        if (mapped == null) {
            Result.Companion companion = Result.Companion;
            mapped = Result.constructor_impl(ResultKt.createFailure(new Throwable("Config not available in cache")));
        }
        return mapped;
    }
}
