package com.veltavo.adtech.googlepal.adapter;

public interface PalRequestBuilder {

    /**
     * Builds a PAL request asynchronously and emits it as a reactive n stream.
     */
    io.reactivex.n<com.google.ads.interactivemedia.pal.e> build();

}
