/*
 * Receives a page index, plus a callback that takes two integers, when the page changes.
 */
package com.veltavo.plus.epg.ui.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface PageChangeListener {
    void onPageChanged(int index, Function2<? super Integer, ? super Integer, Unit> callback);
}
