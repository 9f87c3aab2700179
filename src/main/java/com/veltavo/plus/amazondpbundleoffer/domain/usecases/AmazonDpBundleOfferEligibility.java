/*
 * Types a suspend use case that completes with a Boolean answer.
 */
package com.veltavo.plus.amazondpbundleoffer.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface AmazonDpBundleOfferEligibility extends SuspendUseCase<Boolean> {
}
