/*
 * A SuspendMapperUseCase that takes a String input and maps it to a Result of String.
 */
package com.veltavo.plus.common.config.urls.domain.usecases;

import com.veltavo.plus.domain.SuspendMapperUseCase;

import kotlin.Result;

public interface UrlMapperUseCase extends SuspendMapperUseCase<String, Result<? extends String>> {
}
