/*
 * The two outcomes, Succeed and Failed, that GI status flows emit.
 */
package com.veltavo.plus.gi.common.enums;

public enum GiStatus {
    Succeed,
    Failed
}
