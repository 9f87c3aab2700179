/*
 * Suspend-style contract that fetches the PictorialRatingsFlag config and reports success or
 * failure through a Kotlin Result.
 */
package com.veltavo.plus.domain.repositories;

import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface AppConfigRepository {
	Object getConfig(Continuation<? super Result<PictorialRatingsFlag>> continuation);
}
