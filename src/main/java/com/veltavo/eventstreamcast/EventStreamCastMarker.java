package com.veltavo.eventstreamcast;

/**
 * Empty marker class.
 */
public final class EventStreamCastMarker {
}
