/*
 * Supplies two locales: a default one and the current one.
 */
package com.veltavo.luna.data.providers;

import java.util.Locale;

public interface LocaleProvider {
    Locale getDefaultLocale();

    Locale getCurrentLocale();
}
