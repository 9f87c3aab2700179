/*
 * Either no value set, or one named by its src string.
 */
package com.veltavo.plus.ui.components.views.tabbed.taxonomies

internal sealed class ValueSetSource {
    object Empty : ValueSetSource()

    data class ValueSet(val src: String) : ValueSetSource()
}
