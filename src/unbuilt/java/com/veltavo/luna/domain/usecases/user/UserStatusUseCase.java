package com.veltavo.luna.domain.usecases.user;

import io.reactivex.c0;

/**
 * Emits a single Boolean for whether a user is available.
 */
public interface UserStatusUseCase {
    c0<Boolean> isUserAvailable();
}
