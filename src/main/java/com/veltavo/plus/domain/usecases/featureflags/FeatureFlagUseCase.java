/*
 * Synchronous use case that answers one boolean check when invoked.
 */
package com.veltavo.plus.domain.usecases.featureflags;

public interface FeatureFlagUseCase {
    boolean invoke();
}
