/*
 * Network source that fetches a Config through one suspend call.
 */
package com.veltavo.plus.common.config.data.network;

import com.veltavo.plus.config.domain.models.Config;

import kotlin.coroutines.Continuation;

public interface ConfigApi {
    Object fetchConfig(Continuation<? super Config> continuation);
}
