/*
 * Final Throwable subclass with no fields and only the default constructor.
 */
package com.veltavo.plus.ui.components.models;

public final class ComponentError extends Throwable {
}
