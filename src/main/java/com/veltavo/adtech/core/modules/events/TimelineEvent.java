/*
 * Lets a timeline event be used wherever a Timeline2 or a model marker is expected.
 */
package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ModelMarker;
import com.veltavo.adtech.core.models.timeline.Timeline2;

public interface TimelineEvent extends ModelMarker, Timeline2 {
}
