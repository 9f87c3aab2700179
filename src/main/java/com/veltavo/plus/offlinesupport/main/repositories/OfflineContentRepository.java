package com.veltavo.plus.offlinesupport.main.repositories;

import com.veltavo.plus.offlinesupport.domain.models.OfflineState;

import kotlin.coroutines.Continuation;

/**
 * Implementations are Kotlin suspend functions, so the result arrives through the continuation
 * rather than the return value.
 */
public interface OfflineContentRepository {
    /**
     * Fetches the content state for offline usage.
     *
     * @return the result as an {@link OfflineState}.
     */
    Object getOfflineContent(Continuation<? super OfflineState> continuation);
}
