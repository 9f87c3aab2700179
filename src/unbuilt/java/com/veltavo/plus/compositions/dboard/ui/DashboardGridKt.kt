/*
 * Renders the entries of model.keys inside a box whose semantics carry the gridDescription string,
 * passing model.columnCount to a grid call from the lazy package. For each key, getItemSpan
 * supplies the span, and DashboardItemContent draws ActionButton for action keys and CharButton
 * for char keys. Both composables build a dirty mask from changed, can skip their body when that
 * mask and composer.h() allow it, and register a restart lambda that calls them again with the
 * same argument and bit 1 set.
 */
package com.veltavo.plus.compositions.dboard.ui

import androidx.compose.foundation.k
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.j0
import androidx.compose.foundation.layout.z
import androidx.compose.runtime.i
import androidx.compose.ui.f
import androidx.compose.ui.graphics.c0
import androidx.compose.ui.res.g
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.t
import androidx.compose.ui.semantics.v
import com.veltavo.compositions.dboard.presentation.models.DboardKey
import com.veltavo.compositions.dboard.presentation.models.DboardModel

public fun DashboardContent(model: DboardModel.DboardMetadata, parentComposer: i, changed: Int) {
    val composer = parentComposer.g(-1465501631)
    // When changed masked by 14 is nonzero its bits are kept; otherwise 4 or 2 is OR-ed in,
    // depending on composer.L(model). Example: changed 0 with L false gives dirty 2, and 2 and 11
    // is 2, so the body is skipped if composer.h() is also true; L true gives 4, and 4 and 11 is
    // 0, so the body runs.
    val dirty = if ((changed and 14) == 0) (if (composer.L(model)) 4 else 2) or changed else changed
    if ((dirty and 11) == 2 && composer.h()) {
        composer.E()
    } else {
        val description = g.b(AppCondition.gridDescription, composer, 0)
        val sizedModifier = j0.x(f.e_3, androidx.compose.ui.unit.g.p(224f))
        composer.w(-3686930)
        val descriptionChanged = composer.L(description)
        var semantics = composer.x()
        // A new semantics lambda is built and stored only when the description differs or the slot
        // holds the i.a_4.a() marker; otherwise the stored lambda, which already captures an equal
        // description, is reused.
        if (descriptionChanged || semantics == i.a_4.a()) {
            semantics = { receiver: v -> t.w(receiver, description) }
            composer.p(semantics)
        }
        composer.K()
        h.a(
            androidx.compose.foundation.b.d(
                k.b(o.b(sizedModifier, false, semantics as (v) -> Unit, 1, null), false, null, 2, null),
                c0.b.e(), null, 2, null
            ),
            androidx.compose.ui.a.a_4.i(),
            false,
            androidx.compose.runtime.internal.c.b(composer, -819896123, true,
                { _: androidx.compose.foundation.layout.i, contentComposer: i, contentChanged: Int ->
                    if ((contentChanged and 81) == 16 && contentComposer.h()) {
                        // The content skips only when contentChanged masked by 81 equals 16 and
                        // contentComposer.h() is true; for example 16 and 18 both mask to 16,
                        // while 17 masks to 17 and always runs.
                        contentComposer.E()
                    } else {
                        val gridModifier = k.b(f.e_3, false, null, 2, null)
                        val cells = androidx.compose.foundation.lazy.c.b(model.columnCount)
                        val arrangement = androidx.compose.foundation.layout.a.a_4
                        // One spacing value feeds both arrangement results, so changing it changes
                        // both gaps at once; the content padding is a separate 16.
                        val spacing = 3f
                        val lineSpacing = arrangement.l(androidx.compose.ui.unit.g.p(spacing))
                        val itemSpacing = arrangement.l(androidx.compose.ui.unit.g.p(spacing))
                        androidx.compose.foundation.lazy.g.c(
                            cells, gridModifier, null, z.a(androidx.compose.ui.unit.g.p(16f)), itemSpacing, lineSpacing,
                            { gridScope: androidx.compose.foundation.lazy.h ->
                                for (dboardKey in model.keys) {
                                    // Each key adds one item whose span comes from getItemSpan, so
                                    // a key that is neither an action key nor a char key throws
                                    // there; the item body captures dboardKey from this loop
                                    // iteration.
                                    gridScope.a(
                                        { _: androidx.compose.foundation.lazy.f ->
                                            androidx.compose.foundation.lazy.d.a(
                                                androidx.compose.foundation.lazy.j.a(getItemSpan(dboardKey))
                                            )
                                        },
                                        androidx.compose.runtime.internal.c.c(-985532120, true,
                                            { _: androidx.compose.foundation.lazy.k, itemComposer: i, itemChanged: Int ->
                                                if ((itemChanged and 81) == 16 && itemComposer.h()) {
                                                    itemComposer.E()
                                                } else {
                                                    // The stability flag of DboardKey is passed as the
                                                    // changed mask for the item.
                                                    DashboardItemContent(dboardKey, itemComposer, DboardKey.`$stable`)
                                                }
                                            }
                                        ) as Function3<androidx.compose.foundation.lazy.k, i, Int, Unit>
                                    )
                                }
                            },
                            contentComposer, androidx.compose.foundation.lazy.c.b.b or 0x36c00, 4
                        )
                    }
                }
            ) as Function3<androidx.compose.foundation.layout.i, i, Int, Unit>,
            composer, 3120, 4
        )
    }
    // The restart lambda is registered only when composer.j() returns non-null, and it reruns this
    // function with the same model and changed or 1.
    composer.j()?.a { restartComposer: i, _: Int ->
        DashboardContent(model, restartComposer, changed or 1)
    }
}

private fun DashboardItemContent(dboardKey: DboardKey, parentComposer: i, changed: Int) {
    val composer = parentComposer.g(1092790137)
    // Same dirty-mask rule as DashboardContent, applied to dboardKey: with changed 0, only a false
    // composer.L result gives 2 and allows the skip.
    val dirty = if ((changed and 14) == 0) (if (composer.L(dboardKey)) 4 else 2) or changed else changed
    if ((dirty and 11) == 2 && composer.h()) {
        composer.E()
    } else if (dboardKey is DboardKey.DboardKeyAction) {
        composer.w(1092790205)
        // The stability flag is shifted by 3 for ActionButton, whose key is the second argument,
        // and by 6 for CharButton, whose key is the third.
        ActionButton(null, dboardKey, null, composer, DboardKey.DboardKeyAction.`$stable` shl 3, 5)
        composer.K()
    } else if (dboardKey is DboardKey.DboardKeyChar) {
        composer.w(1092790252)
        CharButton(null, null, dboardKey, composer, DboardKey.DboardKeyChar.`$stable` shl 6, 3)
        composer.K()
    } else {
        // Other key types open and close an empty group under their own key, so nothing is drawn
        // for them here.
        composer.w(1092790279)
        composer.K()
    }
    composer.j()?.a { restartComposer: i, _: Int ->
        DashboardItemContent(dboardKey, restartComposer, changed or 1)
    }
}

/**
 * Returns the span stored on action and char keys; any other DboardKey subtype throws
 * NoWhenBranchMatchedException.
 */
private fun getItemSpan(dboardKey: DboardKey): Int {
    if (dboardKey is DboardKey.DboardKeyAction) {
        return dboardKey.span
    }
    if (dboardKey is DboardKey.DboardKeyChar) {
        return dboardKey.span
    }
    throw NoWhenBranchMatchedException()
}
