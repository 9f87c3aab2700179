package com.veltavo.player.cast.state;

public final class CastStateMapper {
    public static final CastStateMapper INSTANCE;

    /**
     * Only codes 1 to 4 map to known states; any other value, including 0 and negatives, gives
     * Unknown.
     */
    public final CastState toCastState(int state) {
        CastState castState;
        switch(state) {
            case 1:
                castState = CastState.NoDevices.INSTANCE;
                break;
            case 2:
                castState = CastState.NotConnected.INSTANCE;
                break;
            case 3:
                castState = CastState.Connecting.INSTANCE;
                break;
            case 4:
                castState = CastState.Connected.INSTANCE;
                break;
            default:
                castState = CastState.Unknown.INSTANCE;
        }

        return castState;
    }

    static {
        CastStateMapper mapper = new CastStateMapper();
        // A single shared instance, created when the class is initialized.
        INSTANCE = mapper;
    }
}
