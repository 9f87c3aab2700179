/*
 * Constraint block for the "textFieldsColumn" reference, built with the wide flag and the
 * more-details reference. invoke forwards to applyConstraints, which always pairs scope.b() with
 * that reference's d().
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.constraintlayout.compose.a0
import androidx.constraintlayout.compose.d
import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.j0
import androidx.constraintlayout.compose.t

class TextFieldsConstraint(val isWideEnough: Boolean, val moreDetailsRef: e) : Function1<d, Unit> {
    override fun invoke(scope: d) {
        this.applyConstraints(scope)
    }

    fun applyConstraints(scope: d) {
        a0.a.a(scope.g(), scope.d().e(), 0f, 0f, 6, null)
        // On a wide card this call is skipped, and IconMoreDetailsConstraint instead pairs its own
        // a() with this column's a().
        if (!this.isWideEnough) {
            a0.a.a(scope.a(), scope.d().a(), 0f, 0f, 6, null)
        }

        j0.a.a(scope.e(), scope.d().d(), 0f, 0f, 6, null)
        j0.a.a(scope.b(), this.moreDetailsRef.d(), 0f, 0f, 6, null)
        scope.i(t.a.a())
    }
}
