/*
 * Holds a search bar's optional hint, text-change hooks and input subject, plus required submit
 * and D-pad callbacks. Only onTextChange is a var, so it can be replaced after construction.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.plus.fire.presentation.views.model.FireViewState
import io.reactivex.subjects.Subject

public data class SearchBarModel(val hint: String? = null, var onTextChange: ((CharSequence) -> Unit)? = null, val onTextChangeBefore: ((CharSequence) -> Unit)? = null, val onTextSubmit: () -> Unit, val dPadClickListener: (FireViewState) -> Unit, val textInputSubject: Subject<String>? = null)
