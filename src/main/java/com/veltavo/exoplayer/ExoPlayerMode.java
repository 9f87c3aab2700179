/*
 * Two player modes; getAll builds and returns a fresh array of both on each call.
 */
package com.veltavo.exoplayer;

public enum ExoPlayerMode {
    PASS_THROUGH,
    MEDIATE;

    public static ExoPlayerMode[] getAll() {
        return new ExoPlayerMode[]{PASS_THROUGH, MEDIATE};
    }
}
