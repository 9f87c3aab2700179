package com.veltavo.adtech.googlepal.adapter;

public interface PalRequestBuilder {

    /**
     * Builds a PAL request asynchronously and emits it as a reactive stream.
     */
    io.reactivex.Maybe<com.google.ads.interactivemedia.pal.NonceRequest> build();

}
