/*
 * Contract for an object that binds to an arbitrary item and can be reset.
 */
package com.veltavo.plus.ui.components.views.component.hero;

public interface Recyclable {
    void bind(Object item);

    void reset();
}
