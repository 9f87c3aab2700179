package com.veltavo.utils.url;

public final class CustomTabsFactory {

    /** Creates a new builder instance.
     *
     * @return the new builder
     */
    public final androidx.browser.customtabs.CustomTabsIntent.Builder createBuilder() {
        // Returns a new builder on each call, so builders are never shared between callers.
        return new androidx.browser.customtabs.CustomTabsIntent.Builder();
    }

}
