/*
 * Synchronous, non-suspending check that returns a plain Boolean through invoke().
 */
package com.veltavo.plus.common.config.domain.usecases;

public interface ConfigEnabledUseCase {
    boolean invoke();

}
