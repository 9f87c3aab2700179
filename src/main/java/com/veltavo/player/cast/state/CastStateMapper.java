/*
 * Converts the integer cast state constants of the Google Cast framework into this module's
 * CastState singletons, through one shared instance with no fields.
 */
package com.veltavo.player.cast.state;

import static com.google.android.gms.cast.framework.CastState.CONNECTED;
import static com.google.android.gms.cast.framework.CastState.CONNECTING;
import static com.google.android.gms.cast.framework.CastState.NOT_CONNECTED;
import static com.google.android.gms.cast.framework.CastState.NO_DEVICES_AVAILABLE;

public final class CastStateMapper {
    public static final CastStateMapper INSTANCE;

    public final CastState toCastState(int state) {
        CastState castState;
        switch(state) {
            case NO_DEVICES_AVAILABLE:
                castState = CastState.NoDevices.INSTANCE;
                break;
            case NOT_CONNECTED:
                castState = CastState.NotConnected.INSTANCE;
                break;
            case CONNECTING:
                castState = CastState.Connecting.INSTANCE;
                break;
            case CONNECTED:
                castState = CastState.Connected.INSTANCE;
                break;
            // Any integer outside the four known constants maps to Unknown, so an unexpected value
            // never throws here.
            default:
                castState = CastState.Unknown.INSTANCE;
        }

        return castState;
    }

    static {
        // The mapper is created once when the class is initialized and, holding no state, can be
        // shared by all callers.
        CastStateMapper mapper = new CastStateMapper();
        INSTANCE = mapper;
    }
}
