/*
 * Shows a leanback guided-step dialog built from the base activity's resource ids, and lets the
 * back key close it only when the dialog is cancelable.
 */
package com.veltavo.luna.tv.presentation.dialog;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.veltavo.luna.presentation.dialog.BaseDialogActivity;

import java.util.LinkedHashMap;

public final class LunaDialogActivity extends BaseDialogActivity {

    public LunaDialogActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is placed as the root step in the content view, so it fills the whole
        // activity.
        GuidedStepSupportFragment.addAsRoot(this, LunaDialogFragment.Companion.newInstance(getTitleRes(), getMessageRes(),
                getPositiveButtonRes(), getNegativeButtonRes(), getNeutralButtonRes()), android.R.id.content);
    }

    @Override
    public void onBackPressed() {
        // When the dialog is not cancelable, back is swallowed: neither cancel nor the default
        // back handling runs.
        if (isCancelable()) {
            super.cancel();
            super.onBackPressed();
        }
    }
}
