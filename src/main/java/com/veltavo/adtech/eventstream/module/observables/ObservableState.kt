package com.veltavo.adtech.eventstream.module.observables

/**
 * An abstraction of the internal states the eventstream module can be in.
 */
internal sealed class ObservableState {

    /**
     * Each state is a single object, so states can be compared by identity.
     */
    internal object Idle : ObservableState()

    internal object Active : ObservableState()

    internal object Paused : ObservableState()

    internal object Finished : ObservableState()

    internal object Loading : ObservableState()
}
