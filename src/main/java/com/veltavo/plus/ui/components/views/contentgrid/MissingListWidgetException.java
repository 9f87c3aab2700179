/*
 * Checked exception whose only constructor sets a fixed message saying the layout does not extend
 * BaseListWidget.
 */
package com.veltavo.plus.ui.components.views.contentgrid;

public final class MissingListWidgetException extends Exception {
    public MissingListWidgetException() {
        super("The provided layout does not extend BaseListWidget");
    }
}
