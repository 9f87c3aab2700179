/*
 * Lists three hardware decoding capability values: H264, H265 and VP9.
 */
package com.veltavo.sonicclient.model;

public enum SHwDecodingCapabilityType {
    H264,
    H265,
    VP9
}
