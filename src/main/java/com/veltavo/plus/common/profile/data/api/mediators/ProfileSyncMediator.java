package com.veltavo.plus.common.profile.data.api.mediators;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Syncs the local profile data.
 */
public interface ProfileSyncMediator {
    /**
     * Suspends until the sync finishes and returns Unit, or the coroutine suspension marker while
     * still pending.
     */
    Object sync(Continuation<? super Unit> continuation);
}
