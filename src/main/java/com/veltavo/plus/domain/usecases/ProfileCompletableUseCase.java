/*
 * SuspendMapperUseCase fixed to a String input and an RxJava Completable result.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.plus.domain.SuspendMapperUseCase;

public interface ProfileCompletableUseCase extends SuspendMapperUseCase<String, io.reactivex.Completable> {
}
