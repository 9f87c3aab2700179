/*
 * Five named actions for ad skipping, from forcing a watch to allowing.
 */
package com.veltavo.adtech.adskip;

public enum AdSkipAction {
    FORCE_WATCH,
    WATCH_DIFFERENT,
    RETURN,
    SKIP,
    ALLOW,

}
