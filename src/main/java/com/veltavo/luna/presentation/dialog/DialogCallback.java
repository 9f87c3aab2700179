package com.veltavo.luna.presentation.dialog;

/**
 * Callback used for actions in dialogs
 */
public interface DialogCallback {
    /**
     * User confirmed the action
     */
    void onConfirm();

    /**
     * User cancelled the action
     */
    void onCancel();

    /**
     * Dialog dismissed
     */
    void onDismiss();
}
