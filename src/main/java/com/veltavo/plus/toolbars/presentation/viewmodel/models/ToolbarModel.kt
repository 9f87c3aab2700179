/*
 * Sealed toolbar model hierarchy; Default is its only shown case.
 */
package com.veltavo.plus.toolbars.presentation.viewmodel.models

public sealed class ToolbarModel {
    public object Default : ToolbarModel()
}
