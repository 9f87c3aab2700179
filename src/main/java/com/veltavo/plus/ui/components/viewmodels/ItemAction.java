/*
 * Enum of two item actions, Add and Checked, carrying no extra state.
 */
package com.veltavo.plus.ui.components.viewmodels;

public enum ItemAction {
    Add,
    Checked;

    ItemAction() {
    }
}
