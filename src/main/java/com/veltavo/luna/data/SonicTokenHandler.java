/*
 * Keeps the Sonic client's token in a field through ValueHandler; setValue logs each change, and
 * getValue returns null before any is stored.
 */
package com.veltavo.luna.data;

import com.veltavo.sonicclient.handlers.ValueHandler;

public final class SonicTokenHandler implements ValueHandler {
    public String token;

    @Override
    public String getValue() {
        return this.token;
    }

    @Override
    public void setValue(String value) {
        timber.log.Timber.i("New token set in Sonic client");
        this.token = value;
    }
}
