/*
 * Supplies a java.util.Locale through one parameterless getter.
 */
package com.veltavo.plus.locale.infrastructure.providers;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
