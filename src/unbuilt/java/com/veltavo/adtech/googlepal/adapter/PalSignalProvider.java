package com.veltavo.adtech.googlepal.adapter;

public interface PalSignalProvider {
    /**
     * Supplies the signal string as a reactive n stream.
     */
    io.reactivex.n<String> getSignals();
}
