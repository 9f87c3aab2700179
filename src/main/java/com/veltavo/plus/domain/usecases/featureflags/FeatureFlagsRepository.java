/*
 * Suspend-style contract that fetches the PictorialRatingsFlag and reports success or failure
 * through a Kotlin Result.
 */
package com.veltavo.plus.domain.usecases.featureflags;

import com.veltavo.plus.common.config.data.model.PictorialRatingsFlag;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface FeatureFlagsRepository {
	Object getFlags(Continuation<? super Result<PictorialRatingsFlag>> continuation);
}
