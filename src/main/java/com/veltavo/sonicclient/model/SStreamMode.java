/*
 * Three stream modes: live, on demand and start-over playback.
 */
package com.veltavo.sonicclient.model;

public enum SStreamMode {
    LIVE, VOD, START_OVER
}
