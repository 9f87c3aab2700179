package com.veltavo.plus.common.profile.domain.usecases;

import kotlinx.coroutines.flow.f;

/**
 * Exposes the stream of the current profile id.
 */
public interface ObserveProfileIdUseCase {
    f<String> invoke();
}
