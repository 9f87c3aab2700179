/*
 * Builds a NielsenDcrMessage from a given stream position and event type.
 */
package com.veltavo.adtech.nielsen.dcr.module;

import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage;

public interface NielsenMessageFactory {

    NielsenDcrMessage createMessage(final StreamPosition position, final NielsenDcrMessage.EventType eventType);
}
