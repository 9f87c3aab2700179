/*
 * Declares one no-argument release call that implementing classes must provide.
 */
package com.veltavo.adtech.comscore.module;

public interface Releasable {
    void release();
}
