package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.i0
import androidx.compose.foundation.layout.j0
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.m0
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.layout.z
import androidx.compose.material.f0
import androidx.compose.runtime.a2
import androidx.compose.runtime.b0
import androidx.compose.runtime.g1
import androidx.compose.runtime.i
import androidx.compose.runtime.n1
import androidx.compose.runtime.o0
import androidx.compose.ui.draw.o
import androidx.compose.ui.focus.s
import androidx.compose.ui.focus.v
import androidx.compose.ui.focus.w
import androidx.compose.ui.graphics.c0
import androidx.compose.ui.graphics.u
import androidx.compose.ui.platform.l0
import com.veltavo.plus.common.extensions.fromHtml
import com.veltavo.plus.common.ui.components.text.HeadlineText
import com.veltavo.plus.common.ui.components.text.PrimaryText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.LoadState
import com.veltavo.plus.monetization.subscription.domain.models.Price

/**
 * Focusable plan card. It keeps its own focus flag, lowers alpha to model.alpha() while focused,
 * reports the plan to onFocused when it gains focus, and pulls focus to itself whenever the model
 * is selected.
 */
fun FocusableButton(
    model: PlanCardModel,
    modifier: androidx.compose.ui.f,
    parentComposer: i,
    changed: Int
) {
    val composer = parentComposer.g(2122073650)
    val gradientColors = getGradientColors(model, composer, 8)
    val focusRequester = s()
    composer.w(-3687241)
    // The flag is created only when nothing is stored yet. Later passes reuse the same instance,
    // so focus state survives redraws.
    var remembered = composer.x()
    if (remembered == i.a_4.a()) {
        remembered = n1.f(false, null, 2, null)
        composer.p(remembered)
    }
    composer.K()
    // The same state object is read by getFocusModifier and written by the focus-change callback.
    // Both must see this one instance.
    val hasFocus = remembered as o0<Boolean>
    val buttonModifier = modifier.K(getFocusModifier(hasFocus, model, composer, 70))
    val borderedModifier = androidx.compose.foundation.d.f(
        buttonModifier,
        androidx.compose.foundation.f.a(
            AppTheme.dimensions(composer, 8).sizes().borderWidth(),
            getTextColor(model, composer, 8)
        ),
        androidx.compose.foundation.shape.g.c(AppTheme.dimensions(composer, 8).sizes().cornerRadius())
    )
    composer.w(-3686930)
    // The callback is rebuilt only when hasFocus is a different object or nothing is stored.
    // Otherwise the stored lambda is reused.
    val focusStateChanged = composer.L(hasFocus)
    var onFocusChanged: Any? = composer.x()
    if (focusStateChanged || onFocusChanged == i.a_4.a()) {
        onFocusChanged = { state: w ->
            hasFocus.setValue(state.c())
        }
        composer.p(onFocusChanged)
    }
    composer.K()
    val cardModifier = androidx.compose.foundation.b.b(
        v.a(
            androidx.compose.ui.focus.b.a(
                androidx.compose.ui.focus.f.a(borderedModifier, onFocusChanged as Function1<w, Unit>),
                { state: w ->
                    if (state.a()) model.onFocused().invoke(model.plan())
                }
            ),
            focusRequester
        ),
        u.a.e(u.a, gradientColors, 0.0f, 0.0f, 0, 14, null),
        null,
        0.0f,
        6,
        null
    )
    val background = AppTheme.colors(composer, 8).surface()
    val elevation = androidx.compose.ui.unit.g.p(0f)
    val shape = androidx.compose.foundation.shape.g.c(AppTheme.dimensions(composer, 8).sizes().borderWidth())
    val border = androidx.compose.foundation.f.a(
        AppTheme.dimensions(composer, 8).sizes().borderWidth(),
        AppTheme.colors(composer, 8).border()
    )
    // This card's clickability follows isEnabled(), while ActionButton follows isSelected().
    val enabled = model.isEnabled()
    androidx.compose.material.e.a(
        { model.onClick().invoke(model.plan()) },
        cardModifier,
        shape,
        background,
        0L,
        border,
        elevation,
        null,
        null,
        enabled,
        null,
        null,
        androidx.compose.runtime.internal.c.b(composer, -819891337, true, { content: i, contentChanged: Int ->
            if ((contentChanged and 0xb xor 2) == 0 && content.h()) {
                content.E()
            } else {
                ShowPlanDetails(model, content, 8)
            }
        }),
        composer,
        1572864,
        384,
        3472
    )
    // This runs after the card so that focusRequester is already attached through the modifier
    // chain above before focus is requested.
    RequestFocusEffect(model, focusRequester, composer, s.c shl 3 or 8)
    // When a scope is returned, it re-invokes this same function with bit 1 set in changed, so the
    // card can be redrawn on its own.
    val scope = composer.j()
    if (scope != null) {
        scope.a { recomposer: i, _: Int ->
            FocusableButton(model, modifier, recomposer, changed or 1)
        }
    }
}

/**
 * Non-focus variant of the plan card. Alpha is always model.alpha(), and it is clickable only
 * while the model is selected.
 */
fun ActionButton(
    model: PlanCardModel,
    modifier: androidx.compose.ui.f,
    parentComposer: i,
    changed: Int
) {
    val composer = parentComposer.g(-1718635461)
    val colors = getGradientColors(model, composer, 8)
    // Unlike FocusableButton, this alpha does not depend on focus.
    val actionModifier = modifier.K(o.a(androidx.compose.ui.f.e_3, model.alpha()))
    val cardModifier = androidx.compose.foundation.b.b(
        androidx.compose.foundation.d.f(
            actionModifier,
            androidx.compose.foundation.f.a(
                AppTheme.dimensions(composer, 8).sizes().borderWidth(),
                getTextColor(model, composer, 8)
            ),
            androidx.compose.foundation.shape.g.c(AppTheme.dimensions(composer, 8).sizes().cornerRadius())
        ),
        u.a.e(u.a, colors, 0.0f, 0.0f, 0, 14, null),
        null,
        0.0f,
        6,
        null
    )
    val background = AppTheme.colors(composer, 8).surface()
    val elevation = androidx.compose.ui.unit.g.p(0f)
    val shape = androidx.compose.foundation.shape.g.c(AppTheme.dimensions(composer, 8).sizes().borderWidth())
    val border = androidx.compose.foundation.f.a(
        AppTheme.dimensions(composer, 8).sizes().borderWidth(),
        AppTheme.colors(composer, 8).border()
    )
    val enabled = model.isSelected()
    androidx.compose.material.e.a(
        { model.onClick().invoke(model.plan()) },
        cardModifier,
        shape,
        background,
        0L,
        border,
        elevation,
        null,
        null,
        enabled,
        null,
        null,
        androidx.compose.runtime.internal.c.b(composer, -819893817, true, { content: i, contentChanged: Int ->
            if ((contentChanged and 0xb xor 2) == 0 && content.h()) {
                content.E()
            } else {
                ShowPlanDetails(model, content, 8)
            }
        }),
        composer,
        1572864,
        384,
        3472
    )
    val scope = composer.j()
    if (scope != null) {
        scope.a { recomposer: i, _: Int ->
            ActionButton(model, modifier, recomposer, changed or 1)
        }
    }
}

/**
 * Always returns exactly two colours. A selected plan gets the theme gradient, and an unselected
 * one repeats inactive() twice, so its gradient renders as a single flat colour.
 */
fun getGradientColors(model: PlanCardModel, composer: i, changed: Int): List<c0> {
    composer.w(85753334)
    val colors: List<c0>
    // Each branch opens its own group with a distinct key and closes it before the outer group is
    // closed. Adding a branch needs the same pairing.
    if (model.isSelected()) {
        composer.w(85753444)
        colors = listOf(
            c0.h(AppTheme.colors(composer, 8).gradientStart()),
            c0.h(AppTheme.colors(composer, 8).gradientEnd())
        )
        composer.K()
    } else {
        composer.w(85753612)
        colors = listOf(
            c0.h(AppTheme.colors(composer, 8).inactive()),
            c0.h(AppTheme.colors(composer, 8).inactive())
        )
        composer.K()
    }
    composer.K()
    return colors
}

/**
 * Selected plans use the primary text colour for text and border, and unselected ones use
 * inactive().
 */
fun getTextColor(model: PlanCardModel, composer: i, changed: Int): Long {
    composer.w(1701884010)
    val color: Long
    if (model.isSelected()) {
        composer.w(1701884132)
        color = AppTheme.colors(composer, 8).textPrimary()
        composer.K()
    } else {
        composer.w(1701884174)
        color = AppTheme.colors(composer, 8).inactive()
        composer.K()
    }
    composer.K()
    return color
}

fun getFocusModifier(
    hasFocus: o0<Boolean>,
    model: PlanCardModel,
    composer: i,
    changed: Int
): androidx.compose.ui.f {
    composer.w(-949195728)
    // A focused card uses the model's alpha. An unfocused one stays fully opaque at 1.0, so alpha
    // drops only while focused.
    val focusModifier = if (hasFocus.getValue()) {
        o.a(androidx.compose.ui.f.e_3, model.alpha())
    } else {
        o.a(androidx.compose.ui.f.e_3, 1.0f)
    }
    composer.K()
    return focusModifier
}

/**
 * Thin wrapper. The redraw scope in PlanDetailsContent re-invokes this function, which lands back
 * in PlanDetailsContent.
 */
fun ShowPlanDetails(
    model: PlanCardModel,
    composer: i,
    changed: Int
) {
    PlanDetailsContent(model, composer, changed)
}

/**
 * Thin wrapper used by RequestFocusEffect's redraw scope.
 */
fun ShowFocusEffect(
    model: PlanCardModel,
    focusRequester: s,
    composer: i,
    changed: Int
) {
    RequestFocusEffect(model, focusRequester, composer, changed)
}

/**
 * Lays out the title, an optional struck-through original price, the price row ("amount /
 * period"), an optional subtitle and caption, and the feature bullets. Each w(...) call below is
 * matched by a K() further down, and the counts must stay balanced.
 */
fun PlanDetailsContent(
    model: PlanCardModel,
    parentComposer: i,
    changed: Int
) {
    val composer = parentComposer.g(2066429197)
    val companion = androidx.compose.ui.f.e_3
    val containerModifier = androidx.compose.foundation.b.d(
        z.h(companion, AppTheme.dimensions(composer, 8).sizes().contentPadding()),
        AppTheme.colors(composer, 8).surface(),
        null,
        2,
        null
    )
    // Alignment of every child in the outer column depends on isCenterAligned().
    val horizontalAlignment =
        if (model.isCenterAligned()) androidx.compose.ui.a.a_4.d() else androidx.compose.ui.a.a_4.f()
    val arrangement = androidx.compose.foundation.layout.a.a_4
    val verticalArrangement = arrangement.b()

    // Outer column
    composer.w(-1113030915)
    val columnPolicy = k.a(verticalArrangement, horizontalAlignment, composer, 6)
    composer.w(1376089394)
    val columnDensity = composer.m(l0.d())
    val columnLayoutDirection = composer.m(l0.i())
    val columnViewConfiguration = composer.m(l0.m())
    val nodeCompanion = androidx.compose.ui.node.a.i
    val columnFactory = nodeCompanion.a()
    val columnContent = androidx.compose.ui.layout.u.b(containerModifier)
    // This same node-building sequence repeats for every column and row below. The check, the
    // factory-or-reuse branch and the four a2.c updates must stay in this order.
    if (composer.i() !is androidx.compose.runtime.e) {
        androidx.compose.runtime.h.c()
    }
    composer.A()
    if (composer.f()) {
        composer.D(columnFactory)
    } else {
        composer.o()
    }
    composer.B()
    val columnUpdater = a2.a(composer)
    a2.c(columnUpdater, columnPolicy, nodeCompanion.d())
    a2.c(columnUpdater, columnDensity, nodeCompanion.b())
    a2.c(columnUpdater, columnLayoutDirection, nodeCompanion.c())
    a2.c(columnUpdater, columnViewConfiguration, nodeCompanion.f())
    composer.c()
    columnContent.invoke(g1.a(g1.b(composer)), composer, 0)
    composer.w(2058660585)
    composer.w(276693625)
    PrimaryText(
        model.plan().title(),
        null,
        androidx.compose.ui.unit.s.d(24),
        0,
        AppTheme.colors(composer, 8).textPrimary(),
        0,
        0,
        0,
        composer,
        384,
        234
    )
    // Vertical gap of itemSpacing between the title and the prices.
    m0.a(j0.o(companion, AppTheme.dimensions(composer, 8).sizes().itemSpacing()), composer, 0)
    // The original price is drawn only when present. With null, the struck-through price is left
    // out entirely.
    val originalPrice = model.plan().priceInfo().originalPrice() as Price?
    composer.w(1255804611)
    if (originalPrice != null) {
        StrikethroughPrice(null, originalPrice, 0L, 0L, composer, 64, 13)
    }
    composer.K()

    // Price row
    composer.w(-1989997165)
    val priceArrangement = arrangement.d()
    val alignment = androidx.compose.ui.a.a_4
    val rowPolicy = g0.b(priceArrangement, alignment.g(), composer, 0)
    composer.w(1376089394)
    val rowDensity = composer.m(l0.d())
    val rowLayoutDirection = composer.m(l0.i())
    val rowViewConfiguration = composer.m(l0.m())
    val rowFactory = nodeCompanion.a()
    val rowContent = androidx.compose.ui.layout.u.b(companion)
    if (composer.i() !is androidx.compose.runtime.e) {
        androidx.compose.runtime.h.c()
    }
    composer.A()
    if (composer.f()) {
        composer.D(rowFactory)
    } else {
        composer.o()
    }
    composer.B()
    val rowUpdater = a2.a(composer)
    a2.c(rowUpdater, rowPolicy, nodeCompanion.d())
    a2.c(rowUpdater, rowDensity, nodeCompanion.b())
    a2.c(rowUpdater, rowLayoutDirection, nodeCompanion.c())
    a2.c(rowUpdater, rowViewConfiguration, nodeCompanion.f())
    composer.c()
    rowContent.invoke(g1.a(g1.b(composer)), composer, 0)
    composer.w(2058660585)
    composer.w(-326682362)
    val rowScope = i0.a
    HeadlineText(
        model.plan().price().amount(),
        null,
        AppTheme.colors(composer, 8).textPrimary(),
        0,
        0,
        0,
        composer,
        0,
        58
    )
    val slashColor = AppTheme.colors(composer, 8).textPrimary()
    val slashSize = androidx.compose.ui.unit.s.d(24)
    // The slash and the period share one alignment so that they line up with each other next to
    // the larger amount.
    PrimaryText("/", rowScope.a(companion, alignment.a()), slashSize, 0, slashColor, 0, 0, 0, composer, 390, 232)
    // The period string may contain HTML markup, so it is converted before display.
    val period = fromHtml(model.plan().price().period())
    val periodColor = AppTheme.colors(composer, 8).textPrimary()
    val periodSize = androidx.compose.ui.unit.s.d(24)
    PrimaryText(period, rowScope.a(companion, alignment.a()), periodSize, 0, periodColor, 0, 0, 0, composer, 384, 232)
    // These five calls close the price row opened at 333, in reverse order of opening.
    composer.K()
    composer.K()
    composer.q()
    composer.K()
    composer.K()

    composer.w(1255805371)
    // A blank subtitle is skipped completely rather than rendered as an empty line. The caption
    // below follows the same rule.
    if (model.plan().subtitle().isNotBlank()) {
        val subtitle = model.plan().subtitle()
        val subtitleColor = AppTheme.colors(composer, 8).textSecondary()
        PrimaryText(
            subtitle,
            null,
            androidx.compose.ui.unit.s.d(12),
            0,
            subtitleColor,
            1,
            0,
            0,
            composer,
            384,
            202
        )
    }
    composer.K()
    composer.w(1255805658)
    if (model.plan().caption().isNotBlank()) {
        val caption = model.plan().caption()
        val captionColor = AppTheme.colors(composer, 8).textPrimary()
        PrimaryText(
            caption,
            null,
            androidx.compose.ui.unit.s.d(12),
            0,
            captionColor,
            1,
            0,
            0,
            composer,
            384,
            202
        )
    }
    composer.K()

    // Feature list column
    val featuresModifier = r.a(companion, t.Max)
    val featuresAlignment = alignment.f()
    composer.w(-1113030915)
    val featuresPolicy = k.a(arrangement.e(), featuresAlignment, composer, 48)
    composer.w(1376089394)
    val featuresDensity = composer.m(l0.d())
    val featuresLayoutDirection = composer.m(l0.i())
    val featuresViewConfiguration = composer.m(l0.m())
    val featuresFactory = nodeCompanion.a()
    val featuresContent = androidx.compose.ui.layout.u.b(featuresModifier)
    if (composer.i() !is androidx.compose.runtime.e) {
        androidx.compose.runtime.h.c()
    }
    composer.A()
    if (composer.f()) {
        composer.D(featuresFactory)
    } else {
        composer.o()
    }
    composer.B()
    val featuresUpdater = a2.a(composer)
    a2.c(featuresUpdater, featuresPolicy, nodeCompanion.d())
    a2.c(featuresUpdater, featuresDensity, nodeCompanion.b())
    a2.c(featuresUpdater, featuresLayoutDirection, nodeCompanion.c())
    a2.c(featuresUpdater, featuresViewConfiguration, nodeCompanion.f())
    composer.c()
    featuresContent.invoke(g1.a(g1.b(composer)), composer, 0)
    composer.w(2058660585)
    composer.w(276693625)
    // An empty feature list still creates the column, just with no rows. Each listed item opens
    // and fully closes its own row inside the loop, so the balance holds for any item count.
    for (item in model.plan().features()) {
        // Only features of this type are listed, each as a bullet row
        if (item.type() == LoadState.Loading) {
            val itemCompanion = androidx.compose.ui.f.e_3
            val itemModifier = r.a(itemCompanion, t.Max)
            val itemArrangement = androidx.compose.foundation.layout.a.a_4.d()
            composer.w(-1989997165)
            val itemPolicy = g0.b(itemArrangement, androidx.compose.ui.a.a_4.g(), composer, 6)
            composer.w(1376089394)
            val itemDensity = composer.m(l0.d())
            val itemLayoutDirection = composer.m(l0.i())
            val itemViewConfiguration = composer.m(l0.m())
            val itemNodeCompanion = androidx.compose.ui.node.a.i
            val itemFactory = itemNodeCompanion.a()
            val itemContent = androidx.compose.ui.layout.u.b(itemModifier)
            if (composer.i() !is androidx.compose.runtime.e) {
                androidx.compose.runtime.h.c()
            }
            composer.A()
            if (composer.f()) {
                composer.D(itemFactory)
            } else {
                composer.o()
            }
            composer.B()
            val itemUpdater = a2.a(composer)
            a2.c(itemUpdater, itemPolicy, itemNodeCompanion.d())
            a2.c(itemUpdater, itemDensity, itemNodeCompanion.b())
            a2.c(itemUpdater, itemLayoutDirection, itemNodeCompanion.c())
            a2.c(itemUpdater, itemViewConfiguration, itemNodeCompanion.f())
            composer.c()
            itemContent.invoke(g1.a(g1.b(composer)), composer, 0)
            composer.w(2058660585)
            composer.w(-326682362)
            f0.b(
                "•",
                null,
                AppTheme.colors(composer, 8).textPrimary(),
                androidx.compose.ui.unit.s.d(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                3078,
                0,
                65522
            )
            PrimaryText(
                item.text(),
                z.l(itemCompanion, AppTheme.dimensions(composer, 8).sizes().itemSpacing(), 0.0f, 0.0f, 0.0f, 14, null),
                androidx.compose.ui.unit.s.d(12),
                0,
                0L,
                0,
                0,
                0,
                composer,
                384,
                248
            )
            composer.K()
            composer.K()
            composer.q()
            composer.K()
            composer.K()
        }
    }
    // These five close the feature column.
    composer.K()
    composer.K()
    composer.q()
    composer.K()
    composer.K()

    // These five close the outer column opened at 283. Moving any content after them would place
    // it outside the card's column.
    composer.K()
    composer.K()
    composer.q()
    composer.K()
    composer.K()
    val scope = composer.j()
    if (scope != null) {
        scope.a { recomposer: i, _: Int ->
            ShowPlanDetails(model, recomposer, changed or 1)
        }
    }
}

/**
 * Requests focus for the card when it becomes selected.
 */
fun RequestFocusEffect(
    model: PlanCardModel,
    focusRequester: s,
    parentComposer: i,
    changed: Int
) {
    val composer = parentComposer.g(485238626)
    b0.f(
        model.isSelected(),
        {
            if (model.isSelected()) {
                focusRequester.c()
            }
        },
        composer,
        0
    )
    val scope = composer.j()
    if (scope != null) {
        scope.a { recomposer: i, _: Int ->
            ShowFocusEffect(model, focusRequester, recomposer, changed or 1)
        }
    }
}
