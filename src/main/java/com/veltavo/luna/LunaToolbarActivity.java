/*
 * Base activity that holds a typed toolbar, which is set from outside through setToolbar. In
 * onDestroy it clears that toolbar's page content before the superclass teardown.
 */
package com.veltavo.luna;

import com.veltavo.luna.presentation.LunaActivityToolbarBase;
import com.veltavo.luna.presentation.LunaBaseActivity;

import java.util.LinkedHashMap;

public abstract class LunaToolbarActivity<T extends LunaActivityToolbarBase> extends LunaBaseActivity {
    public T toolbar;

    public LunaToolbarActivity() {
        new LinkedHashMap<>();
    }

    public final T getToolbar() {
        return toolbar;
    }

    @Override
    public void onDestroy() {
        // The field is read once into a local, and a null toolbar is skipped.
        T toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.clearPageContent();
        }

        super.onDestroy();
    }

    public final void setToolbar(T toolbar) {
        this.toolbar = toolbar;
    }
}
