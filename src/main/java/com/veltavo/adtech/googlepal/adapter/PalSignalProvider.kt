package com.veltavo.adtech.googlepal.adapter

import io.reactivex.Maybe

interface PalSignalProvider {
    /**
     * Supplies the signal string as a reactive stream.
     */
    val signals: Maybe<String>
}
