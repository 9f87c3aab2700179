/*
 * No methods or constants; it serves purely as a marker type.
 */
package com.veltavo.plus.domain.apppreferences;

public interface AppPreferenceMigration {
}
