/*
 * Callback contract invoked with no arguments when a refresh is requested.
 */
package com.veltavo.plus.presentation.interfaces;

public interface RefreshListener {
    void onRefresh();
}
