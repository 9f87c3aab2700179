package com.veltavo.luna.domain.usecases.user;

import com.veltavo.plus.user.me.domain.models.domain.User;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Suspends and returns the user or a failure inside Result.
 */
public interface UserProfileUseCase {
    Object getUserProfile(Continuation<? super Result<User>> continuation);
}
