package com.veltavo.luna.domain.usecases.user;

import io.reactivex.Single;

/**
 * Emits a single Boolean for whether a user is available.
 */
public interface UserStatusUseCase {
    Single<Boolean> isUserAvailable();
}
