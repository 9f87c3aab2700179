/*
 * Constraint block for the "iconMoreDetails" reference. Each layout builds it with the wide flag
 * and the text column's reference, and invoke forwards to applyConstraints.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.constraintlayout.compose.a0
import androidx.constraintlayout.compose.d
import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.j0

class IconMoreDetailsConstraint(val isWideEnough: Boolean, val textFieldsRef: e) : Function1<d, Unit> {
    override fun invoke(scope: d) {
        this.applyConstraints(scope)
    }

    fun applyConstraints(scope: d) {
        j0.a.a(scope.b(), scope.d().b(), 0f, 0f, 6, null)
        // The second a0.a.a call pairs scope.a() with the column's a() on a wide card and with
        // scope.d().a() on a narrow one.
        if (this.isWideEnough) {
            a0.a.a(scope.a(), this.textFieldsRef.a(), 0f, 0f, 6, null)
        } else {
            a0.a.a(scope.a(), scope.d().a(), 0f, 0f, 6, null)
        }
    }
}
