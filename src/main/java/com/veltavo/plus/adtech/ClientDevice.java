/*
 * The same three device classes as the ad device type, each mapped to a client name string; all
 * builds a new array on every call.
 */
package com.veltavo.plus.adtech;

public enum ClientDevice {
    MOBILE("DPLAY-Android-Phone"),
    TABLET("DPLAY-Android-Tablet"),
    TV("DPLAY-Android-TV");

    public final String clientName;

    private ClientDevice(String clientName) {
        this.clientName = clientName;
    }

    public final String getClientName() {
        return this.clientName;
    }

    public static final ClientDevice[] all() {
        return new ClientDevice[]{MOBILE, TABLET, TV};
    }
}
