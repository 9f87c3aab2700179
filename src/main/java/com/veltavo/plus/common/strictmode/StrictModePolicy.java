/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.veltavo.plus.common.strictmode;

public final class StrictModePolicy {
}
