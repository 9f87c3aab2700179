/*
 * Exposes a width and a height as integer layout metrics.
 */
package com.veltavo.plus.epg.ui.di;

public interface EpgLayoutMetrics {

    int getWidth();

    int getHeight();

}
