package com.veltavo.luna.presentation.interfaces;

/**
 * This is presentation concern when extended.
 */
public interface PresentationMarker {
}
