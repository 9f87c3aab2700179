/*
 * Abstract base class that declares no state and no abstract methods.
 */
package com.veltavo.plus.ui.components.models;

public abstract class ComponentModel {
}
