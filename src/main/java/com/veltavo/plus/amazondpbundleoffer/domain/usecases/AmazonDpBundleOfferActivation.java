/*
 * Types a suspend use case whose only result is Unit, so callers await completion and nothing
 * else.
 */
package com.veltavo.plus.amazondpbundleoffer.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Unit;

public interface AmazonDpBundleOfferActivation extends SuspendUseCase<Unit> {
}
