/*
 * Constraint block for the "downloadButton" reference in constraints(). invoke only forwards to
 * applyConstraints, which makes the same two scope calls as LogoConstraintSet and keeps no state.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.constraintlayout.compose.a0
import androidx.constraintlayout.compose.d
import androidx.constraintlayout.compose.j0

object DownloadConstraintSet : Function1<d, Unit> {
    override fun invoke(scope: d) {
        this.applyConstraints(scope)
    }

    fun applyConstraints(scope: d) {
        a0.a.a(scope.g(), scope.d().e(), 0f, 0f, 6, null)
        j0.a.a(scope.b(), scope.d().b(), 0f, 0f, 6, null)
    }
}
