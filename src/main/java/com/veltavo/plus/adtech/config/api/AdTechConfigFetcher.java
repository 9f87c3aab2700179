/*
 * Loads an AdTechConfig from a given endpoint as a Kotlin suspend call; the Object result is the
 * config or the suspension marker.
 */
package com.veltavo.plus.adtech.config.api;

import com.veltavo.plus.config.domain.models.AdTechConfig;

import kotlin.coroutines.Continuation;

public interface AdTechConfigFetcher {
    Object fetchConfig(String endPoint, Continuation<? super AdTechConfig> continuation);
}
