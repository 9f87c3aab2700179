/*
 * Names three sound capability kinds; the constants carry no extra value.
 */
package com.veltavo.sonicclient.model;

public enum SSoundCapabilityType {
    DOLBY_DIGITAL, DOLBY_DIGITAL_PLUS, STEREO
}
