/*
 * Use case whose invoke returns a Flow of profile id strings.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import kotlinx.coroutines.flow.Flow;

public interface ObserveProfileIdUseCase {
    Flow<String> invoke();
}
