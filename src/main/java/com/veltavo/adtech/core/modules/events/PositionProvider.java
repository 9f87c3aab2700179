package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.models.ModelMarker;

/**
 * Anything able to report the current stream position.
 */
public interface PositionProvider extends ModelMarker {

    StreamPosition getPosition();

    PositionProvider.PositionProviderDefaults Companion = PositionProvider.PositionProviderDefaults.instance;

    final class PositionProviderDefaults {

        public static final PositionProvider.PositionProviderDefaults instance = new PositionProvider.PositionProviderDefaults();

        /**
         * Its position is never assigned, so the default provider always reports null.
         */
        public static final PositionProvider empty = new PositionProvider() {
            public StreamPosition position;

            @Override
            public StreamPosition getPosition() {
                return this.position;
            }

        };

        public final PositionProvider getDefault() {
            return empty;
        }
    }
}
