package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.models.ModelMarker;

public interface StreamPositionEvent extends ModelMarker {

    /**
     * Stream position the event refers to.
     */
    StreamPosition getStreamPosition();
}
