/*
 * FlowParamUseCase fixed to a String parameter and Video results; it adds no members.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.luna.core.models.data.Video;
import com.veltavo.plus.domain.FlowParamUseCase;

public interface GetContentUseCase extends FlowParamUseCase<String, Video> {
}
