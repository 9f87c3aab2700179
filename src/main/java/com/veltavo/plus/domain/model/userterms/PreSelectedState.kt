/*
 * Three singleton states for a term option's initial selection; being sealed, a `when` over them
 * can be exhaustive.
 */
package com.veltavo.plus.domain.model.userterms

sealed class PreSelectedState {
    object UnselectedState : PreSelectedState()
    object DefaultState : PreSelectedState()
    object SelectedState : PreSelectedState()
}
