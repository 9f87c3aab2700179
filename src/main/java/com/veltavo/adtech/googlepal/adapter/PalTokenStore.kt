package com.veltavo.adtech.googlepal.adapter

/**
 * Holds the current token; setting it replaces what a later read returns.
 */
interface PalTokenStore {

    var token: String?

}
