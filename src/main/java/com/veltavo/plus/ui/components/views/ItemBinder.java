/*
 * Generic callback contract that binds one item of type S at a given position.
 */
package com.veltavo.plus.ui.components.views;

public interface ItemBinder<S> {
    void bind(S item, int position);
}
