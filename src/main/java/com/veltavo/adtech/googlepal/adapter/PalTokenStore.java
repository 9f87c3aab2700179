package com.veltavo.adtech.googlepal.adapter;

/**
 * Holds the current token; setToken replaces what getToken returns.
 */
public interface PalTokenStore {

    String getToken();

    void setToken(String token);

}
