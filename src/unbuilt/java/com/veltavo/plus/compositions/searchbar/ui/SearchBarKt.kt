/*
 * Builds a search bar row from a SearchBarAction: an icon, a gap sized by iconSpacing, then a
 * label. When state.query is blank, the label shows the string2 resource in hintText color;
 * otherwise it shows the query itself in primaryText color. The row is padded with
 * searchBarPadding and sized with sizes.searchBar, while the label gets the string3 tag and the
 * string1 description in its semantics. The row's node is set up inline, with the measure policy
 * and three locals written through the updater before the children run, and each composer.w is
 * matched by a later composer.K.
 */
package com.veltavo.plus.compositions.searchbar.ui

import androidx.compose.foundation.k
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.i0
import androidx.compose.foundation.layout.j0
import androidx.compose.foundation.layout.m0
import androidx.compose.foundation.layout.z
import androidx.compose.runtime.a2
import androidx.compose.runtime.e
import androidx.compose.runtime.g1
import androidx.compose.runtime.h
import androidx.compose.runtime.i
import androidx.compose.ui.f
import androidx.compose.ui.layout.u
import androidx.compose.ui.platform.l0
import androidx.compose.ui.platform.m1
import androidx.compose.ui.platform.w1
import androidx.compose.ui.res.g
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.t
import androidx.compose.ui.semantics.v
import androidx.compose.ui.unit.q
import com.veltavo.plus.common.ui.components.text.StyledText
import com.veltavo.plus.common.ui.compositions.searchbar.SearchBarIcon
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import kotlin.text.isBlank

fun SearchBar(state: SearchBarAction, parentComposer: i, changed: Int) {
    val composer = parentComposer.g(-1437839906)
    // Same dirty-mask rule as the grid functions: with changed 0, state adds 4 or 2 from
    // composer.L(state), and only 2 allows the skip.
    val dirty = if ((changed and 14) == 0) (if (composer.L(state)) 4 else 2) or changed else changed
    if ((dirty and 11) == 2 && composer.h()) {
        composer.E()
    } else {
        // blank is computed once and drives both the label text and its color, so a query made
        // only of spaces shows the hint.
        val blank = state.query.isBlank()
        val description = g.b(SearchBarStrings.string1, composer, 0)
        val textTag = g.b(SearchBarStrings.string3, composer, 0)
        val companion = f.e_3
        val appTheme = AppTheme
        val rowModifier = j0.o(
            k.b(
                o.a(
                    j0.n(z.h(companion, appTheme.dimensions(composer, 8).spacing.searchBarPadding), 0.0f, 1, null),
                    true,
                    { _: v -> }
                ),
                false, null, 2, null
            ),
            appTheme.dimensions(composer, 8).sizes.searchBar
        )
        val verticalAlignment = androidx.compose.ui.a.a_4.e()
        composer.w(-1989997165)
        val measurePolicy = g0.b(androidx.compose.foundation.layout.a.a_4.d(), verticalAlignment, composer, 48)
        composer.w(1376089394)
        val density: androidx.compose.ui.unit.d = composer.m(l0.d())
        val layoutDirection: q = composer.m(l0.i())
        val viewConfiguration: w1 = composer.m(l0.m())
        val nodeCompanion = androidx.compose.ui.node.a.i
        val factory: Function0<androidx.compose.ui.node.a> = nodeCompanion.a()
        val skippableContent: Function3<g1<androidx.compose.ui.node.a>, i, Int, Unit> = u.b(rowModifier)
        if (composer.i() !is e) {
            h.c()
        }
        composer.A()
        if (composer.f()) {
            composer.D(factory)
        } else {
            composer.o()
        }
        composer.B()
        // The four updater writes come after composer.B() and before composer.c(), so the node
        // gets its measure policy, density, layout direction and view configuration before
        // skippableContent and the children run.
        val updater = a2.a(composer)
        a2.c(updater, measurePolicy, nodeCompanion.d())
        a2.c(updater, density, nodeCompanion.b())
        a2.c(updater, layoutDirection, nodeCompanion.c())
        a2.c(updater, viewConfiguration, nodeCompanion.f())
        composer.c()
        skippableContent.invoke(g1.a(g1.b(composer)), composer, 0)
        composer.w(2058660585)
        composer.w(-326682362)
        val rowScope = i0.a
        SearchBarIcon(composer, 0)
        m0.a(k.b(z.h(companion, appTheme.dimensions(composer, 8).spacing.iconSpacing), false, null, 2, null), composer, 0)
        val taggedModifier = m1.a(companion, textTag)
        composer.w(-3686930)
        val descriptionChanged = composer.L(description)
        var semantics = composer.x()
        // The lambda is rebuilt only when the description changes or the slot holds the i.a_4.a()
        // marker, so an unchanged description reuses the stored lambda.
        if (descriptionChanged || semantics == i.a_4.a()) {
            semantics = { receiver: v -> t.w(receiver, description) }
            composer.p(semantics)
        }
        composer.K()
        val textModifier = o.b(taggedModifier, false, semantics as (v) -> Unit, 1, null)
        composer.w(-73819314)
        // The string2 resource is read only when blank is true, and the surrounding group keeps
        // that conditional read under its own key.
        val text = if (blank) g.b(SearchBarStrings.string2, composer, 0) else state.query
        composer.K()
        val textColor: Long
        // Each branch opens a group with a different key before reading the color, and the single
        // composer.K after the if closes whichever group was opened.
        if (blank) {
            composer.w(-73819178)
            textColor = appTheme.colors(composer, 8).hintText
        } else {
            composer.w(-73819140)
            textColor = appTheme.colors(composer, 8).primaryText
        }
        composer.K()
        StyledText.renderLabel(textModifier, text, textColor, 0, 0, composer, 0, 24)
        // These two closings pair with the two groups opened after skippableContent; composer.q
        // follows, and the last two close the groups opened before the measure policy and the
        // locals were read.
        composer.K()
        composer.K()
        composer.q()
        composer.K()
        composer.K()
    }
    // The restart lambda reruns SearchBar with the same state and changed or 1, and only when
    // composer.j() returns non-null.
    composer.j()?.a { restartComposer: i, _: Int ->
        SearchBar(state, restartComposer, changed or 1)
    }
}
