/*
 * Interface declaring no methods, so it serves only as a type.
 */
package com.veltavo.plus.common.ui;

public interface UiComponent {
}
