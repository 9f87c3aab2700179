/*
 * Contract for supplying a title string when one is asked for.
 */
package com.veltavo.player.cast.data;

public interface TitleProvider {
    String getTitle();
}
