/*
 * FlowParamUseCase fixed to a String parameter and Channel results; it adds no members.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.plus.domain.FlowParamUseCase;

public interface GetDataUseCase extends FlowParamUseCase<String, Channel> {
}
