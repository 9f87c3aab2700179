/*
 * Lists three HDR capability values: HDR10, DOLBY_VISION and SDR.
 */
package com.veltavo.sonicclient.model;

public enum SHdrCapabilityType {
    HDR10,
    DOLBY_VISION,
    SDR
}
