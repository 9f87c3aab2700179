/*
 * Fixed set of two interaction kinds, each carrying its own type string.
 */
package com.veltavo.plus.mylist.presentation.models

sealed class InteractionType(val type: String) {
    object LongPressInteraction : InteractionType("longPress")
    object CtaInteraction : InteractionType("CTA")
}
