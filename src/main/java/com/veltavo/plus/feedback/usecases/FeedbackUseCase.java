/*
 * Suspending use case that yields a Boolean result for feedback.
 */
package com.veltavo.plus.feedback.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface FeedbackUseCase extends SuspendUseCase<Boolean> {
}
