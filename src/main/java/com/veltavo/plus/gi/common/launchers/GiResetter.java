/*
 * Exposes one reset operation for GI, with no arguments.
 */
package com.veltavo.plus.gi.common.launchers;

public interface GiResetter {
    void reset();
}
