/*
 * Saves and clears a user id, and reads a PricePlan and a Product, each wrapped in a Result.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.core.models.domain.PricePlan;
import com.veltavo.luna.core.models.domain.Product;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserRepository {
    /**
     * The Object return is either the value itself or a suspension marker, and the outcome is
     * passed to the continuation.
     */
    Object saveUserId(String userId, Continuation<? super Unit> continuation);

    Object getUserProfile(Continuation<? super Result<PricePlan>> continuation);

    Object getUserAttributes(Continuation<? super Result<Product>> continuation);

    Object clearUser(Continuation<? super Unit> continuation);
}
