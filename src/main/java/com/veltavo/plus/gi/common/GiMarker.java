package com.veltavo.plus.gi.common;

/**
 * Common marker type for GI common module.
 */
public interface GiMarker {}
