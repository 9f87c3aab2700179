/*
 * SuspendMapperUseCase fixed to a ProfileState input and a String result; it adds nothing.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.plus.domain.SuspendMapperUseCase;
import com.veltavo.plus.domain.model.ProfileState;

public interface ProfileIdUseCase extends SuspendMapperUseCase<ProfileState, String> {
}
