package com.veltavo.plus.offlinesupport.main.usecases;

import com.veltavo.plus.domain.SuspendUseCase;
import com.veltavo.plus.offlinesupport.domain.models.OfflineState;

/**
 * Use case to get the offline content state.
 */
public interface OfflineContentUseCase extends SuspendUseCase<OfflineState> {
}
